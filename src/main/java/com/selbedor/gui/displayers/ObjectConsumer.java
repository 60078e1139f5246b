package com.selbedor.gui.displayers;

/**
 * Receives object values with their timestamps.
 */
public interface ObjectConsumer extends DataConsumer {
    void updateValue(long timestamp, Object value);
}
