package com.selbedor.gui.displayers;

/**
 * Receives double values with their timestamps.
 */
public interface DoubleConsumer extends DataConsumer {
    void updateValue(long timestamp, double value);
}
