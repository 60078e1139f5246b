package com.selbedor.gui.core;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

import com.selbedor.gui.components.smart.ContextManager;
import com.selbedor.gui.framework.Application;

/**
 * The panel of an Application, with its plug-in manager, a main and a plug-in context manager
 * for dialogs, and a menu bar for the host's frame.
 */
public class CosyPanel extends JPanel implements CosyApplicationPanel {
    private final Application application;
    private final JMenuBar menuBar = new JMenuBar();
    private final PlugInManager plugInManager = new PlugInManager(this);
    private final ContextManager mainContextManager = new ContextManager(this);
    private final ContextManager pluginContextManager = new ContextManager(this);

    public CosyPanel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public PlugInManager getPlugInManager() {
        return plugInManager;
    }

    /** Context manager for the dialogs of the application's own components. */
    public ContextManager getMainContextManager() {
        return mainContextManager;
    }

    /** Context manager for the dialogs of plug-ins. */
    public ContextManager getPluginContextManager() {
        return pluginContextManager;
    }
}
