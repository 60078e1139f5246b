package com.selbedor.datatypes.group;

import com.selbedor.datatypes.DataAccess;

/**
 * Iterates over the properties of a group.
 */
public interface PropertyIterator {
    boolean hasNext();

    /** @throws java.util.NoSuchElementException when there are no more properties */
    DataAccess next();
}
