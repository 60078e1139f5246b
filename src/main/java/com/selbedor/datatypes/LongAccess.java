package com.selbedor.datatypes;

/**
 * Access type of data that is a long value.
 */
public interface LongAccess extends DataAccess {
}
