package com.selbedor.datatypes.group;

import com.selbedor.datatypes.DataAccess;

/**
 * Read access to a group of properties kept in the order they were added.
 */
public interface ListGroupAccess {
    int size();

    boolean contains(DataAccess property);

    PropertyIterator iterator();
}
