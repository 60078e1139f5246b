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

    /** Destroys the engine and leaves the launcher; both steps happen once only. */
    public void destroy() {
        if (engine != null)
            engine.destroy();
        if (launcher != null)
            launcher.removeLaunchable(this);
    }
}
