/*
 * Builds and maintains a Window menu with one entry per open dialog. installPlugIn checks that the
 * parent is a CosyPanel and that its application is a VelranoEngine, then finds or installs the
 * MenuManagerPlugIn. It then makes sure the /Window node exists, subscribes to the panel's main
 * and plugin context managers, and loads the entry icon. Later dialogCreated and dialogClosed
 * events are routed to addComponent and removeComponent, which add or remove one toggle action per
 * dialog name. winCount decides when the separator ahead of the dialog entries is added or
 * removed. setCosyPanelParent must run before installPlugIn.
 */
package com.selbedor.velrano.plugins;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.menu.MenuAbstractAction;
import com.selbedor.velrano.menu.MenuNodeDescriptor;
import com.selbedor.gui.components.smart.SmartComponentAdapter;
import com.selbedor.gui.components.smart.SmartComponentEvent;
import com.selbedor.gui.components.util.IconHelper;
import com.selbedor.gui.core.CosyApplicationPanel;
import com.selbedor.gui.core.CosyPanel;
import com.selbedor.gui.core.PlugIn;
import com.selbedor.gui.core.PlugInException;
import com.selbedor.gui.core.PlugInManager;
import com.selbedor.gui.framework.Application;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;

public class WindowMenuPlugIn extends SmartComponentAdapter
	implements PlugIn
{

	/**
	 * Parent of this plugin.
	 */
	protected CosyApplicationPanel parent = null;
	/**
	 * Application.
	 */
	protected Application app = null;

	private Icon winIcon;
	protected MenuManagerPlugIn menuManager;
	
	/**
	 * Number of dialog entries added minus those removed; the separator is added when it is 0 on
	 * add and removed when it returns to 0.
	 */
	private int winCount = 0;
	public void installPlugIn(PlugInManager manager) throws PlugInException {
		if (manager==null)
			throw new PlugInException(
				this,
				"Parameter 'manager' supplied to 'installPlugIn()' method of WindowMenuPlugIn cannot be 'null'",
				WindowMenuPlugIn.class,
				null
							);
		// A parent that was never set is null, and null fails instanceof, so this check also
		// rejects a missing parent.
		if (!(parent instanceof CosyPanel))
			throw new PlugInException(
				this,
				"Parent is not CosyPanel",
				WindowMenuPlugIn.class,
				null
							);							
		
			
		// Always holds here, because the instanceof check above has already excluded null.
		assert parent!=null;
		app = parent.getApplication();
		if (app==null) {
			PlugInException pie = new PlugInException(
				this,
				"Application returned by the parent cosy panel is 'null'.",
				WindowMenuPlugIn.class,
				null
							);
			// Attaches the parent and manager to the exception so a handler can inspect the
			// context of the failure.
			pie.putValue("parent",parent);
			pie.putValue("manager",manager);
			throw pie;
		}
		if (!(app instanceof VelranoEngine)) {
			PlugInException pie = new PlugInException(
				this,
				"Application returned by the parent cosy panel is not instance of 'VelranoEngine'.",
				WindowMenuPlugIn.class,
				null
							);
			pie.putValue("parent",parent);
			pie.putValue("manager",manager);
			pie.putValue("app",app);
			throw pie;
		}

		menuManager =
			(MenuManagerPlugIn) manager.getPlugIn(MenuManagerPlugIn.class);

		// Installs the menu manager on demand and looks it up again; the check below covers the
		// case where installation still yields nothing.
		if (menuManager == null) {
			//install the manager plugin if not already installed
			manager.installPlugIn(MenuManagerPlugIn.class);
			menuManager =
				(MenuManagerPlugIn) manager.getPlugIn(MenuManagerPlugIn.class);
		}

		if (menuManager == null) {
			throw new PlugInException(
				this,
				"Will not install Window menu plugin because 'MenuManagerPlugIn' cannot be installed.",
				this.getClass(),
				null);
		}
		
		// The menu node is created before the listeners are registered, so dialogs reported
		// afterwards have a menu to join.
		createWindowMenu(menuManager);
		
		
		((CosyPanel)parent).getMainContextManager().addSmartComponentListener(this);
		((CosyPanel)parent).getPluginContextManager().addSmartComponentListener(this);
		
		
		// If loading fails, the exception is swallowed and winIcon stays null, so entries are
		// created with a null icon.
		try {
			winIcon = IconHelper.createIcon("Resources/icons/misc/BlueDot16.gif");
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Returns the existing /Window descriptor if there is one; calling it again adds nothing. A
	 * new node takes the Help menu's index, or 3 when there is no Help node.
	 */
	public static MenuNodeDescriptor createWindowMenu(MenuManagerPlugIn menuManager) {
		
		MenuNodeDescriptor menuDesc = menuManager.getNodeDescriptor("/Window");
		if (menuDesc==null) {
			menuDesc = new MenuNodeDescriptor("/Window");
			menuDesc.setText("&Window");
			MenuNodeDescriptor helpDesc = menuManager.getNodeDescriptor("/Help");
			if(helpDesc != null){
			    menuDesc.setIndex(helpDesc.getIndex());
			} else {
			    menuDesc.setIndex(3);
			}
			menuManager.addMenuNode(menuDesc);
		}
		
		return menuDesc;
		
	}
	
	/**
	 * Getter for property parent.
	 * @return Value of property parent.
	 */
	public CosyApplicationPanel getCosyPanelParent() {
		return this.parent;
	}

	/* (non-Javadoc)
	 * @see com.selbedor.gui.core.PlugIn#destroy()
	 */
	public void destroy() {
		((CosyPanel)parent).getMainContextManager().removeSmartComponentListener(this);
		((CosyPanel)parent).getPluginContextManager().removeSmartComponentListener(this);
	}

	/**
	 * Setter for property parent.
	 * @param parent New value of property parent.
	 */
	public void setCosyPanelParent(CosyApplicationPanel parent) {
		this.parent = parent;
	}

	public String getName() {
		return this.getClass().getName();
	}
	
	/**
	 * The dialog's component name is the menu key, so dialogClosed must report the same name for
	 * the entry to be removed.
	 */
	public void dialogCreated(SmartComponentEvent event) {
		addComponent(event.getComponent().getName(), event.getDialog());
	}
	
	public void dialogClosed(SmartComponentEvent event) {
		removeComponent(event.getComponent().getName());
	}


	/**
	 * Menu action that toggles its dialog's visibility. It shows the icon only while the dialog is
	 * visible.
	 */
	private class WindowAction extends MenuAbstractAction {
		private Component component;
		private Icon icon;
		WindowAction(String name, Icon icon, Component component) {
			super(name, icon);
			this.component = component;
			this.icon = icon;
		}
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// The icon is cleared or set together with the visibility change, so it tracks the
			// state produced by the latest click.
			if (component.isVisible()) {
				putValue(Action.SMALL_ICON, null);
				component.setVisible(false);
			} else {
				putValue(Action.SMALL_ICON, icon);
				component.setVisible(true);
			}
		}

	}


	public void addComponent(String name, Component comp) {
	
		// Only the first entry adds the separator. For example, adding two dialogs adds the
		// separator once and leaves winCount at 2.
		if (winCount == 0 && menuManager.getNodeDescriptor("Window") != null)
			menuManager.addMenuNode("Window.separator_beforeWins", null);

		String menuPath = "Window."+name;
		menuManager.addAction(new WindowAction(menuPath, winIcon, comp));
		winCount++;
	}

	public void removeComponent(String name) {
		// After the count drops to 0, the separator is removed as well. For example, closing one
		// of two dialogs leaves the separator and winCount at 1.
		menuManager.removeMenuNode("Window."+name);
		winCount--;
		if (winCount == 0)
			menuManager.removeMenuNode("Window.separator_beforeWins");
	}
	
}
