package com.selbedor.velrano.menu;

/**
 * Describes a menu for the MenuManagerPlugIn: its path ("/Window", or "Window.Sub" for a
 * submenu), its text (an '&' marks the mnemonic) and its index among its siblings.
 */
public class MenuNodeDescriptor {
    private final String path;
    private String text;
    /** -1 puts the menu last. */
    private int index = -1;

    public MenuNodeDescriptor(String path) {
        this.path = path;
        this.text = path.substring(path.lastIndexOf('.') + 1).replaceFirst("^/", "");
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
