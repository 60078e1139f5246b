package com.selbedor.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A thread-safe list that accepts only instances of one type. Duplicates are kept, and remove
 * takes out one occurrence.
 */
public class ObjectList {
    private final Class elementType;
    private final ArrayList elements = new ArrayList();

    public ObjectList(Class elementType) {
        this.elementType = elementType;
    }

    /**
     * @throws NullPointerException for null
     * @throws ClassCastException for an object that is not of the element type
     */
    public synchronized void add(Object o) {
        if (o == null)
            throw new NullPointerException("Null can not be added.");
        elements.add(elementType.cast(o));
    }

    /** Removes one occurrence; null and absent objects are ignored. */
    public synchronized void remove(Object o) {
        elements.remove(o);
    }

    public synchronized boolean contains(Object o) {
        return elements.contains(o);
    }

    public synchronized int size() {
        return elements.size();
    }

    public synchronized void clear() {
        elements.clear();
    }

    /** A snapshot of the elements, in an array of the element type. */
    public Object[] toArray() {
        return toArray(elementType);
    }

    /** A snapshot of the elements that are instances of type, in an array of that type. */
    public synchronized Object[] toArray(Class type) {
        ArrayList l = new ArrayList();
        for (Iterator i = elements.iterator(); i.hasNext();) {
            Object o = i.next();
            if (type.isInstance(o))
                l.add(o);
        }
        return l.toArray((Object[]) Array.newInstance(type, l.size()));
    }
}
