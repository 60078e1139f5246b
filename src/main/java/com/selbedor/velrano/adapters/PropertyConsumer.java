/*
 * Each updateValue overload casts the adapter's property to the matching type and sets the value
 * on it; the timestamp is not used. A DataExchangeException goes to failed, which logs a warning
 * against the property instead of throwing, so callers never see a failed set. The property must
 * match the overload's type; otherwise the cast throws ClassCastException, which is not caught.
 */
package com.selbedor.velrano.adapters;

import java.util.BitSet;
import java.util.logging.Level;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.DoubleProperty;
import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.LongProperty;
import velrano.datatypes.LongSeqProperty;
import velrano.datatypes.ObjectProperty;
import velrano.datatypes.PatternProperty;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.gui.displayers.DoubleConsumer;
import com.selbedor.gui.displayers.DoubleSeqConsumer;
import com.selbedor.gui.displayers.LongConsumer;
import com.selbedor.gui.displayers.LongSeqConsumer;
import com.selbedor.gui.displayers.ObjectConsumer;
import com.selbedor.gui.displayers.PatternConsumer;

/**
 * The user consumer of an adapter: a value given to it is set on the adapter's property. A
 * failed set is logged.
 */
public class PropertyConsumer implements DoubleConsumer, DoubleSeqConsumer, LongConsumer,
        LongSeqConsumer, ObjectConsumer, PatternConsumer {
    /**
     * The adapter is kept rather than its property, so each call reads the property the adapter
     * holds at that moment and this consumer follows the adapter through setProperty.
     */
    private final TypelessPropertyAdapter adapter;

    public PropertyConsumer(TypelessPropertyAdapter adapter) {
        this.adapter = adapter;
    }

    public void updateValue(long timestamp, double value) {
        try {
            ((DoubleProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    public void updateValue(long timestamp, double[] value) {
        try {
            ((DoubleSeqProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    public void updateValue(long timestamp, long value) {
        try {
            ((LongProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    public void updateValue(long timestamp, long[] value) {
        try {
            ((LongSeqProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    public void updateValue(long timestamp, Object value) {
        try {
            ((ObjectProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    /**
     * A BitSet is set on a pattern property; a property of any other type fails the cast here.
     */
    public void updateValue(long timestamp, BitSet value) {
        try {
            ((PatternProperty) adapter.getProperty()).setValue(value);
        } catch (DataExchangeException e) {
            failed(e);
        }
    }

    /**
     * The entry is logged at WARNING with the property as source and the exception attached, and
     * nothing is rethrown.
     */
    private void failed(DataExchangeException e) {
        new MessageLogEntry(adapter.getProperty(), "Failed to set value.", e, Level.WARNING).dispatch();
    }
}
