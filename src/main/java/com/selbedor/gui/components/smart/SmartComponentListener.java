package com.selbedor.gui.components.smart;

import java.util.EventListener;

/**
 * Told when a context manager opens or closes the dialog of a smart component.
 */
public interface SmartComponentListener extends EventListener {
    void dialogCreated(SmartComponentEvent event);

    void dialogClosed(SmartComponentEvent event);
}
