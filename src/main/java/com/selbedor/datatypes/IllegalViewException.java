package com.selbedor.datatypes;

/**
 * Thrown when a property cannot be viewed through the requested access type.
 */
public class IllegalViewException extends Exception {
    private transient Object source;

    public IllegalViewException(Object source, String message) {
        super(message);
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
