package com.selbedor.gui.displayers;

import java.util.BitSet;

/**
 * Receives bit pattern values with their timestamps.
 */
public interface PatternConsumer extends DataConsumer {
    void updateValue(long timestamp, BitSet value);
}
