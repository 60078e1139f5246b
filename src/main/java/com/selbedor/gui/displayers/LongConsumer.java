package com.selbedor.gui.displayers;

/**
 * Receives long values with their timestamps.
 */
public interface LongConsumer extends DataConsumer {
    void updateValue(long timestamp, long value);
}
