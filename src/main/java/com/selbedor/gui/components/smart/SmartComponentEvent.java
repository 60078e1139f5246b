package com.selbedor.gui.components.smart;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JDialog;

/**
 * Names a smart component and the dialog that shows it; the source is the context manager.
 */
public class SmartComponentEvent extends EventObject {
    private final transient Component component;
    private final transient JDialog dialog;

    public SmartComponentEvent(ContextManager source, Component component, JDialog dialog) {
        super(source);
        this.component = component;
        this.dialog = dialog;
    }

    public Component getComponent() {
        return component;
    }

    public JDialog getDialog() {
        return dialog;
    }
}
