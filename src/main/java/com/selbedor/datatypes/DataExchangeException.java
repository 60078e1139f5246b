package com.selbedor.datatypes;

/**
 * Thrown when data cannot be read from or written to a property.
 */
public class DataExchangeException extends Exception {
    private transient Object source;

    public DataExchangeException(Object source, String message) {
        super(message);
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
