package com.selbedor.datatypes;

import java.util.EventObject;

/**
 * Event about the value of a property, delivered to DynamicValueListeners.
 */
public abstract class AbstractDynamicValueEvent extends EventObject {
    private transient DataAccess property;

    public AbstractDynamicValueEvent(Object source, DataAccess property) {
        super(source);
        this.property = property;
    }

    public DataAccess getProperty() {
        return property;
    }
}
