package com.selbedor.velrano.adapters;

import java.time.Instant;
import java.util.Map;
import java.util.logging.Level;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.TypelessProperty;

import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.util.ListenerList;

/**
 * Connects a property to consumers of one type: each new value of the property is dispatched to
 * all consumers, and a newly added consumer gets the latest value at once.
 */
public abstract class TypelessPropertyAdapter {
    protected TypelessProperty property;
    private final ListenerList consumers;
    private final DynamicValueListener listener = new DynamicValueListener() {
        public void valueChanged(AbstractDynamicValueEvent e) {
            dispatchValue(null);
        }

        public void valueUpdated(AbstractDynamicValueEvent e) {
            dispatchValue(null);
        }

        public void valueErrorResponse(AbstractDynamicValueEvent e) {
        }

        public void valueTimelagStarts(AbstractDynamicValueEvent e) {
        }

        public void valueTimelagStops(AbstractDynamicValueEvent e) {
        }

        public void valueTimeoutStarts(AbstractDynamicValueEvent e) {
        }

        public void valueTimeoutStops(AbstractDynamicValueEvent e) {
        }
    };

    /**
     * @param consumerType the consumer interface this adapter serves
     */
    protected TypelessPropertyAdapter(Class consumerType) {
        consumers = new ListenerList(consumerType);
    }

    public TypelessProperty getProperty() {
        return property;
    }

    /**
     * Listens to the given property instead of the current one, reads its characteristics and
     * dispatches its latest value to all consumers; null leaves the adapter without a property.
     */
    public void setProperty(TypelessProperty property) {
        if (this.property == property)
            return;
        if (this.property != null)
            this.property.removeDynamicValueListener(listener);
        this.property = property;
        if (property == null)
            return;
        getCharacteristics(null);
        property.addDynamicValueListener(listener);
        dispatchValue(null);
    }

    /**
     * Adds a consumer of this adapter's consumer type and hands it the latest value.
     *
     * @throws ClassCastException if the consumer is of another type
     */
    public void addConsumer(DataConsumer c) {
        consumers.add(c);
        dispatchValue(c);
    }

    public void removeConsumer(DataConsumer c) {
        consumers.remove(c);
    }

    public DataConsumer[] getConsumers() {
        return (DataConsumer[]) consumers.toArray();
    }

    /** Sends the latest value to c, or to all consumers when c is null. */
    protected abstract void dispatchValue(DataConsumer c);

    /** The characteristics of the given names (all for null) of the property. */
    protected abstract Map getCharacteristics(String[] names);

    /**
     * Logs a state of the property, such as a "Warning", as a MessageLogEntry whose source is the
     * property; a warning is logged at level WARNING, any other state at INFO.
     */
    public void dispatchState(String state, long timestamp, String message) {
        Level level = "Warning".equals(state) ? Level.WARNING : Level.INFO;
        MessageLogEntry entry = new MessageLogEntry(property, state + ": " + message, null, level);
        entry.setInstant(Instant.ofEpochMilli(timestamp));
        entry.dispatch();
    }
}
