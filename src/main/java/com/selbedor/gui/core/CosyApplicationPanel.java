package com.selbedor.gui.core;

import javax.swing.JMenuBar;

import com.selbedor.gui.framework.Application;

/**
 * A panel that shows an Application and offers plug-ins its menu bar.
 */
public interface CosyApplicationPanel {
    Application getApplication();

    /** The menu bar the host puts in its frame and plug-ins fill. */
    JMenuBar getMenuBar();
}
