package com.selbedor.velrano.plugins;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.selbedor.gui.core.CosyApplicationPanel;
import com.selbedor.gui.core.PlugIn;
import com.selbedor.gui.core.PlugInManager;
import com.selbedor.velrano.menu.MenuAbstractAction;
import com.selbedor.velrano.menu.MenuNodeDescriptor;

/**
 * Plug-in that turns menu descriptors and actions into the Swing menus of its panel's menu bar.
 * In a path a leading '/' is optional and '.' separates levels: "/Window", "Window" and the
 * parent part of "Window.x" name the same menu. Use it on the Swing event thread.
 */
public class MenuManagerPlugIn implements PlugIn {
    private CosyApplicationPanel parent;
    /** Menu nodes (menus, items, separators) by path without the leading '/'. */
    private final HashMap nodes = new HashMap();
    private final HashMap descriptors = new HashMap();

    /** Does nothing: menus are added on demand. */
    public void installPlugIn(PlugInManager manager) {
    }

    /** Removes the menus this plug-in added. */
    public void destroy() {
        for (Iterator i = nodes.values().iterator(); i.hasNext();)
            detach((Component) i.next());
        nodes.clear();
        descriptors.clear();
    }

    public String getName() {
        return getClass().getName();
    }

    public void setCosyPanelParent(CosyApplicationPanel parent) {
        this.parent = parent;
    }

    public CosyApplicationPanel getCosyPanelParent() {
        return parent;
    }

    /** The descriptor of the menu at path, or null. */
    public MenuNodeDescriptor getNodeDescriptor(String path) {
        return (MenuNodeDescriptor) descriptors.get(key(path));
    }

    /** Adds a menu at its descriptor's path and index; an existing node there is replaced. */
    public void addMenuNode(MenuNodeDescriptor descriptor) {
        String key = key(descriptor.getPath());
        removeMenuNode(key);
        JMenu menu = new JMenu();
        String text = descriptor.getText();
        int amp = text.indexOf('&');
        if (amp >= 0 && amp + 1 < text.length()) {
            menu.setText(text.substring(0, amp) + text.substring(amp + 1));
            menu.setMnemonic(text.charAt(amp + 1));
        } else {
            menu.setText(text);
        }
        insert(key, menu, descriptor.getIndex());
        descriptors.put(key, descriptor);
    }

    /** Adds an item for action at the end of its menu, or a separator when action is null. */
    public void addMenuNode(String path, Action action) {
        String key = key(path);
        removeMenuNode(key);
        insert(key, action == null ? (Component) new JPopupMenu.Separator() : new JMenuItem(action), -1);
    }

    /** Adds an item for the action at the action's path. */
    public void addAction(MenuAbstractAction action) {
        addMenuNode(action.getPath(), action);
    }

    /** Removes the menu, item or separator at path, with any nodes below it. */
    public void removeMenuNode(String path) {
        String key = key(path);
        for (Iterator i = new ArrayList(nodes.keySet()).iterator(); i.hasNext();) {
            String k = (String) i.next();
            if (k.equals(key) || k.startsWith(key + ".")) {
                descriptors.remove(k);
                detach((Component) nodes.remove(k));
            }
        }
    }

    private static String key(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void insert(String key, Component node, int index) {
        int dot = key.lastIndexOf('.');
        Container container = dot < 0 ? parent.getMenuBar()
                : ((JMenu) nodes.get(key.substring(0, dot))).getPopupMenu();
        container.add(node, index < 0 || index > container.getComponentCount() ? -1 : index);
        nodes.put(key, node);
        parent.getMenuBar().revalidate();
        parent.getMenuBar().repaint();
    }

    private void detach(Component node) {
        Container container = node.getParent();
        if (container != null)
            container.remove(node);
        parent.getMenuBar().revalidate();
        parent.getMenuBar().repaint();
    }
}
