package com.selbedor.velrano.menu;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action that the MenuManagerPlugIn shows as a menu item at its path ("Window.name"); the
 * item reads the last part of the path.
 */
public abstract class MenuAbstractAction extends AbstractAction {
    private final String path;

    public MenuAbstractAction(String path, Icon icon) {
        super(path.substring(path.lastIndexOf('.') + 1), icon);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
