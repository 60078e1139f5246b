package com.selbedor.gui.framework;

import java.awt.Container;

/**
 * A program the Launcher starts by class name. The launcher creates it with its public no-arg
 * constructor and then calls init once, before it shows the owner.
 */
public interface Launchable {
    /**
     * Hands the launchable its launcher, its environment and its owner: a JFrame, or a
     * JInternalFrame in the desktop. The launchable puts its contents into the owner.
     */
    void init(Launcher launcher, LauncherEnvironment environment, Container owner);

    LauncherEnvironment getLauncherEnvironment();

    /** The window that hosts this launchable, as handed to init. */
    Container getOwner();

    /**
     * Releases the launchable and then calls Launcher.removeLaunchable(this), which disposes the
     * owner. A second call must be harmless.
     */
    void destroy();
}
