package com.selbedor.gui.displayers;

/**
 * Receives double sequence values with their timestamps.
 */
public interface DoubleSeqConsumer extends DataConsumer {
    void updateValue(long timestamp, double[] value);
}
