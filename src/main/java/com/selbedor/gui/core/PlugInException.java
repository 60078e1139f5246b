package com.selbedor.gui.core;

import java.util.HashMap;

/**
 * Thrown when a plug-in cannot be installed. It names the failing plug-in's class and carries
 * diagnostic key/value pairs.
 */
public class PlugInException extends Exception {
    private final Class plugInClass;
    private final HashMap values = new HashMap();

    /** @param source the object that throws it (not kept) */
    public PlugInException(Object source, String message, Class plugInClass, Throwable cause) {
        super(message, cause);
        this.plugInClass = plugInClass;
    }

    /** The class of the plug-in that failed. */
    public Class getPlugInClass() {
        return plugInClass;
    }

    /** Attaches a diagnostic value under key. */
    public synchronized void putValue(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }
}
