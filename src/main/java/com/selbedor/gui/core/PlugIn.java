package com.selbedor.gui.core;

/**
 * A part of a panel's user interface that a PlugInManager creates by class, gives the panel
 * through setCosyPanelParent, installs and destroys.
 */
public interface PlugIn {
    /** Hooks the plug-in into its parent panel; the parent is set before this is called. */
    void installPlugIn(PlugInManager manager) throws PlugInException;

    /** Unhooks the plug-in; called when the manager removes it. */
    void destroy();

    String getName();

    void setCosyPanelParent(CosyApplicationPanel parent);

    CosyApplicationPanel getCosyPanelParent();
}
