package com.selbedor.gui.core;

import java.util.LinkedHashMap;

/**
 * Installs plug-ins into one panel by class, keeps one instance per class and destroys a plug-in
 * when it is removed.
 */
public class PlugInManager {
    private final CosyApplicationPanel panel;
    private final LinkedHashMap plugIns = new LinkedHashMap();

    public PlugInManager(CosyApplicationPanel panel) {
        this.panel = panel;
    }

    /**
     * Creates the plug-in with its no-arg constructor, sets its parent panel and installs it.
     * Does nothing when a plug-in of that class is installed.
     */
    public synchronized void installPlugIn(Class plugInClass) throws PlugInException {
        if (getPlugIn(plugInClass) != null)
            return;
        PlugIn plugIn;
        try {
            plugIn = (PlugIn) plugInClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new PlugInException(this, "Cannot create plug-in " + plugInClass.getName(), plugInClass, e);
        }
        plugIn.setCosyPanelParent(panel);
        plugIn.installPlugIn(this);
        plugIns.put(plugInClass, plugIn);
    }

    /** The installed plug-in of that class, or null. */
    public synchronized PlugIn getPlugIn(Class plugInClass) {
        return (PlugIn) plugIns.get(plugInClass);
    }

    /** Removes and destroys the installed plug-in of that class, if any. */
    public synchronized void removePlugIn(Class plugInClass) {
        PlugIn plugIn = (PlugIn) plugIns.remove(plugInClass);
        if (plugIn != null)
            plugIn.destroy();
    }
}
