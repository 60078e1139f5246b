package com.selbedor.gui.components.smart;

/**
 * A SmartComponentListener whose methods do nothing.
 */
public class SmartComponentAdapter implements SmartComponentListener {
    public void dialogCreated(SmartComponentEvent event) {
    }

    public void dialogClosed(SmartComponentEvent event) {
    }
}
