package com.selbedor.datatypes.group;

/**
 * Read access to a group of properties kept in the order they were added.
 */
public interface ListGroupAccess {
    PropertyIterator iterator();
}
