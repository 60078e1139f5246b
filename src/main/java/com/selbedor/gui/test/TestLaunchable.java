/*
 * A minimal launchable for tests. Init stores the launcher, environment and owner and creates a
 * DefaultApplication named "TestLaunchable"; getApplication returns null before that. Destroy
 * releases the application and then hands itself to the launcher, which disposes the owner.
 */
package com.selbedor.gui.test;

import com.selbedor.gui.framework.Application;
import com.selbedor.gui.framework.DefaultApplication;
import com.selbedor.gui.framework.Launchable;
import com.selbedor.gui.framework.Launcher;
import com.selbedor.gui.framework.LauncherEnvironment;

import java.awt.Container;

/**
 * A launchable with an empty window and a DefaultApplication.
 */
public class TestLaunchable implements Launchable {
    private Launcher launcher;
    private LauncherEnvironment environment;
    private Container owner;
    private DefaultApplication application;

    public void init(Launcher launcher, LauncherEnvironment environment, Container owner) {
        this.launcher = launcher;
        this.environment = environment;
        this.owner = owner;
        application = new DefaultApplication("TestLaunchable", environment);
    }

    public Application getApplication() {
        return application;
    }

    public LauncherEnvironment getLauncherEnvironment() {
        return environment;
    }

    public Container getOwner() {
        return owner;
    }

    public void destroy() {
        // A second destroy is harmless: the application just sets null again, and removeLaunchable
        // returns early once this is no longer listed.
        application.destroy();
        launcher.removeLaunchable(this);
    }
}
