package com.selbedor.gui.displayers;

/**
 * Receives long sequence values with their timestamps.
 */
public interface LongSeqConsumer extends DataConsumer {
    void updateValue(long timestamp, long[] value);
}
