package com.selbedor.velrano;

import javax.swing.JApplet;

import velrano.core.Identifier;
import velrano.core.InitializationException;
import velrano.core.defaults.DefaultIdentifier;
import velrano.framework.ApplicationContext;
import velrano.framework.ApplicationEngine;
import velrano.framework.FrameworkLayer;

import com.selbedor.gui.framework.DefaultApplication;
import com.selbedor.gui.framework.LauncherEnvironment;
import com.selbedor.lifecycle.LifecyclePhase;
import com.selbedor.lifecycle.LifecycleReporterSupport;

/**
 * A velrano application: the services of a launched application, registered with the velrano
 * framework by initialize and taken out of it by destroy.
 */
public class VelranoEngine extends DefaultApplication implements ApplicationEngine {
    private final LifecycleReporterSupport lifecycle =
            new LifecycleReporterSupport(this, false, LifecyclePhase.BEFORE_INITIALIZATION);
    private final Identifier identifier;
    private ApplicationContext context;

    /**
     * @param environment the environment of the launch, or null when not launched
     */
    public VelranoEngine(String name, LauncherEnvironment environment) {
        super(name, environment);
        identifier = new DefaultIdentifier(name, (short) 4);
    }

    /** Registers this engine with the framework. */
    public void initialize() throws InitializationException {
        lifecycle.setLifecyclePhase(LifecyclePhase.INITIALIZING);
        context = FrameworkLayer.registerApplication(this);
        lifecycle.setLifecyclePhase(LifecyclePhase.INITIALIZED);
    }

    /** The context the framework keeps for this engine; null before initialize and after destroy. */
    public ApplicationContext getApplicationContext() {
        return context;
    }

    /** Destroys the context in the framework, then the application services; once only. */
    public synchronized void destroy() {
        if (isDestroyed())
            return;
        lifecycle.setLifecyclePhase(LifecyclePhase.DESTROYING);
        if (context != null)
            context.destroy();
        context = null;
        super.destroy();
        lifecycle.setLifecyclePhase(LifecyclePhase.DESTROYED);
    }

    public LifecyclePhase getLifecyclePhase() {
        return lifecycle.getLifecyclePhase();
    }

    /** Always null: velrano applications are not run as applets. */
    public JApplet getApplet() {
        return null;
    }

    /** No model: the engine serves no channels. */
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
