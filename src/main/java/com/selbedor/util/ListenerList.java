package com.selbedor.util;

/**
 * A thread-safe list of listeners of one type.
 */
public class ListenerList extends ObjectList {
    public ListenerList(Class listenerType) {
        super(listenerType);
    }
}
