package com.selbedor.velrano;

import velrano.core.Identifier;
import velrano.core.InitializationException;
import velrano.core.defaults.DefaultIdentifier;
import velrano.framework.ApplicationContext;
import velrano.framework.ApplicationEngine;
import velrano.framework.FrameworkLayer;

import com.selbedor.gui.framework.Launcher;
import com.selbedor.gui.framework.LauncherException;
import com.selbedor.lifecycle.LifecyclePhase;
import com.selbedor.lifecycle.LifecycleReporterSupport;

/**
 * The launcher of velrano applications: <code>java com.selbedor.velrano.VelranoLauncher
 * &lt;VelranoLaunchable class&gt; [args]</code>. It registers itself with the velrano framework,
 * as the primary application, before it launches.
 */
public class VelranoLauncher extends Launcher implements ApplicationEngine {
    private final LifecycleReporterSupport lifecycle =
            new LifecycleReporterSupport(this, false, LifecyclePhase.BEFORE_INITIALIZATION);
    private final Identifier identifier = new DefaultIdentifier("VelranoLauncher", (short) 4);
    private ApplicationContext context;

    public static void main(String[] args) {
        if (args.length == 0)
            System.err.println("Usage: java " + VelranoLauncher.class.getName() + " <launchable class> [args]");
        else
            launchFromCommandLine(new VelranoLauncher(), args);
    }

    /** Registers this launcher with the framework; being the first, it is the primary application. */
    protected void beforeFirstLaunch() {
        lifecycle.setLifecyclePhase(LifecyclePhase.INITIALIZING);
        try {
            context = FrameworkLayer.registerApplication(this);
        } catch (InitializationException e) {
            throw new LauncherException("Can not register the launcher", e);
        }
        lifecycle.setLifecyclePhase(LifecyclePhase.INITIALIZED);
    }

    /** Ends the launcher and takes it out of the framework. */
    public void destroyLauncher() {
        lifecycle.setLifecyclePhase(LifecyclePhase.DESTROYING);
        super.destroyLauncher();
        if (context != null)
            context.destroy();
        context = null;
        lifecycle.setLifecyclePhase(LifecyclePhase.DESTROYED);
    }

    public boolean isInitialized() {
        return lifecycle.isInitialized();
    }

    public boolean isDestroying() {
        return lifecycle.isDestroying();
    }

    /** No model: the launcher serves no channels. */
    public String getModelName() {
        return null;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public boolean isDebug() {
        return false;
    }
}
