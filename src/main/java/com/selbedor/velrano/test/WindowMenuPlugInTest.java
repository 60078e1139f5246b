/*
 * Checks the Window menu plug-in on a panel of a channel engine, and its refusal elsewhere. The
 * first test follows one dialog: opening it adds a separator and an entry named after the
 * component, clicking the entry toggles the dialog and its icon, and disposing removes both. The
 * second test installs into a panel of a plain DefaultApplication and expects a PlugInException
 * instead.
 */
package com.selbedor.velrano.test;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import com.selbedor.gui.core.CosyPanel;
import com.selbedor.gui.core.PlugInException;
import com.selbedor.gui.core.PlugInManager;
import com.selbedor.gui.framework.Application;
import com.selbedor.gui.framework.DefaultApplication;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.plugins.MenuManagerPlugIn;
import com.selbedor.velrano.plugins.WindowMenuPlugIn;

import junit.framework.TestCase;

/**
 * Installs the Window menu plug-in into a panel and follows one dialog through its entry.
 */
public class WindowMenuPlugInTest extends TestCase {

    public void testDialogEntry() throws Exception {
        CosyPanel panel = new CosyPanel(new ChannelVelranoEngine("WindowMenuPlugInTest"));
        PlugInManager manager = panel.getPlugInManager();
        manager.installPlugIn(WindowMenuPlugIn.class);
        // Installing the Window menu plug-in brings in the menu manager as well.
        assertNotNull(manager.getPlugIn(MenuManagerPlugIn.class));
        JMenu window = panel.getMenuBar().getMenu(0);
        assertEquals("Window", window.getText());

        JLabel label = new JLabel("scope");
        // The entry text is taken from the component's name, Scope, not from the label text.
        label.setName("Scope");
        JDialog dialog = panel.getMainContextManager().openDialog(label);
        assertEquals(2, window.getMenuComponentCount()); // separator and entry
        JMenuItem entry = (JMenuItem) window.getMenuComponent(1);
        assertEquals("Scope", entry.getText());
        // The dialog opens visible, so the first click hides it and clears the icon; the second
        // click shows it and restores the icon.
        entry.doClick();
        assertFalse(dialog.isVisible());
        assertNull(entry.getIcon());
        entry.doClick();
        assertTrue(dialog.isVisible());
        assertNotNull(entry.getIcon());

        dialog.dispose();
        // dispose posts its window-closed event to the event thread, and waiting for an empty task
        // there lets the entry removal run before the count.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(0, window.getMenuComponentCount());
    }

    public void testNotVelranoApplication() {
        Application app = new DefaultApplication("WindowMenuPlugInTest", null);
        PlugInManager manager = new CosyPanel(app).getPlugInManager();
        try {
            manager.installPlugIn(WindowMenuPlugIn.class);
            fail("installed for an application that is not a VelranoEngine");
        } catch (PlugInException e) {
            assertEquals(WindowMenuPlugIn.class, e.getPlugInClass());
            assertSame(app, e.getValue("app"));
        }
        // A failed install leaves no plug-in behind.
        assertNull(manager.getPlugIn(WindowMenuPlugIn.class));
    }
}
