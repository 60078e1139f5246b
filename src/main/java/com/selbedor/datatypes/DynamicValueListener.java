package com.selbedor.datatypes;

import java.util.EventListener;

/**
 * Listens to the value of a property as it changes on the remote side.
 */
public interface DynamicValueListener extends EventListener {
    void valueChanged(AbstractDynamicValueEvent e);

    void valueErrorResponse(AbstractDynamicValueEvent e);

    void valueTimelagStarts(AbstractDynamicValueEvent e);

    void valueTimelagStops(AbstractDynamicValueEvent e);

    void valueTimeoutStarts(AbstractDynamicValueEvent e);

    void valueTimeoutStops(AbstractDynamicValueEvent e);

    void valueUpdated(AbstractDynamicValueEvent e);
}
