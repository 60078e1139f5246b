package com.selbedor.gui.components.smart;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.selbedor.util.ListenerList;

/**
 * Opens smart components in dialogs owned by the window of a panel, and tells its listeners
 * when such a dialog is created and when it is closed (disposed). Use it on the Swing event thread.
 */
public class ContextManager {
    private final Component owner;
    private final ListenerList listeners = new ListenerList(SmartComponentListener.class);

    public ContextManager(Component owner) {
        this.owner = owner;
    }

    public void addSmartComponentListener(SmartComponentListener l) {
        listeners.add(l);
    }

    public void removeSmartComponentListener(SmartComponentListener l) {
        listeners.remove(l);
    }

    /**
     * Shows the component in a new dialog titled with its name, which must be set and unique,
     * because listeners key dialogs by it.
     */
    public JDialog openDialog(final Component component) {
        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), component.getName());
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(component);
        dialog.pack();
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                dialog.removeWindowListener(this);
                fire(false, new SmartComponentEvent(ContextManager.this, component, dialog));
            }
        });
        dialog.setVisible(true);
        fire(true, new SmartComponentEvent(this, component, dialog));
        return dialog;
    }

    private void fire(boolean created, SmartComponentEvent event) {
        Object[] l = listeners.toArray();
        for (int i = 0; i < l.length; i++) {
            if (created)
                ((SmartComponentListener) l[i]).dialogCreated(event);
            else
                ((SmartComponentListener) l[i]).dialogClosed(event);
        }
    }
}
