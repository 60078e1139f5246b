package com.selbedor.datatypes.group.defaults;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import com.selbedor.datatypes.DataAccess;
import com.selbedor.datatypes.group.ListGroupAccess;
import com.selbedor.datatypes.group.PropertyIterator;

/**
 * A thread-safe, named group of properties that can be changed. A property is held at most once.
 */
public abstract class MutableListGroupSupport implements ListGroupAccess {
    private final String name;
    private final ArrayList properties = new ArrayList();

    protected MutableListGroupSupport(String name) {
        this.name = name;
    }

    /** Adds the property at the end unless the group already holds it. */
    public synchronized void add(DataAccess property) {
        if (!properties.contains(property))
            properties.add(property);
    }

    public synchronized void remove(DataAccess property) {
        properties.remove(property);
    }

    public synchronized void clear() {
        properties.clear();
    }

    public synchronized boolean contains(DataAccess property) {
        return properties.contains(property);
    }

    public synchronized int size() {
        return properties.size();
    }

    /** Iterates over a snapshot, so the group may change meanwhile. */
    public synchronized PropertyIterator iterator() {
        final Object[] snapshot = properties.toArray();
        return new PropertyIterator() {
            private int next = 0;

            public boolean hasNext() {
                return next < snapshot.length;
            }

            public DataAccess next() {
                if (next >= snapshot.length)
                    throw new NoSuchElementException();
                return (DataAccess) snapshot[next++];
            }
        };
    }

    public synchronized String toString() {
        return name + properties;
    }
}
