package com.selbedor.datatypes;

/**
 * Access type of data that is a double value.
 */
public interface DoubleAccess extends DataAccess {
}
