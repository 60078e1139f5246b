package com.selbedor.gui.test;

import com.selbedor.gui.framework.Launcher;
import com.selbedor.gui.framework.LauncherEnvironment;

import java.awt.Container;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * A launchable that is the desktop: its frame's content pane is a JDesktopPane.
 */
public class TestDesktop extends TestLaunchable {
    public void init(Launcher launcher, LauncherEnvironment environment, Container owner) {
        super.init(launcher, environment, owner);
        ((JFrame) owner).setContentPane(new JDesktopPane());
    }
}
