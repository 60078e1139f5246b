package com.selbedor.gui.components.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons from class-path resources.
 */
public class IconHelper {
    private IconHelper() {
    }

    /** The icon at the class-path resource path, or null when there is none. */
    public static ImageIcon createIcon(String path) {
        URL url = IconHelper.class.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }
}
