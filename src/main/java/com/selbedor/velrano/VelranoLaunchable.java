package com.selbedor.velrano;

import java.awt.Container;

import velrano.core.InitializationException;

import com.selbedor.gui.framework.Launchable;
import com.selbedor.gui.framework.Launcher;
import com.selbedor.gui.framework.LauncherEnvironment;
import com.selbedor.gui.framework.LauncherException;

/**
 * A launchable velrano application: its launch creates and initializes a VelranoEngine of the
 * given name, and its destroy destroys that engine.
 */
public abstract class VelranoLaunchable implements Launchable {
    private final String engineName;
    private Launcher launcher;
    private LauncherEnvironment environment;
    private Container owner;
    private VelranoEngine engine;
    private boolean destroyed;

    protected VelranoLaunchable(String engineName) {
        this.engineName = engineName;
    }

    public void init(Launcher launcher, LauncherEnvironment environment, Container owner) {
        this.launcher = launcher;
        this.environment = environment;
        this.owner = owner;
        engine = new VelranoEngine(engineName, environment);
        try {
            engine.initialize();
        } catch (InitializationException e) {
            engine.destroy();
            throw new LauncherException("Can not initialize " + engineName, e);
        }
    }

    public VelranoEngine getVelranoEngine() {
        return engine;
    }

    public LauncherEnvironment getLauncherEnvironment() {
        return environment;
    }

    public Container getOwner() {
        return owner;
    }

    public synchronized void destroy() {
        if (destroyed)
            return;
        destroyed = true;
        if (engine != null)
            engine.destroy();
        if (launcher != null)
            launcher.removeLaunchable(this);
    }
}
