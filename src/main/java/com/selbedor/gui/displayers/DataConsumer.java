package com.selbedor.gui.displayers;

/**
 * Receives the values of a data source; each subtype takes one value type.
 */
public interface DataConsumer {
}
