package com.selbedor.lifecycle;

/**
 * Keeps the lifecycle phase of a component; a base class for components that report it.
 */
public class LifecycleReporterSupport {
    private final Object source;
    private final boolean debug;
    private volatile LifecyclePhase phase;

    /**
     * @param source the component whose phase is kept, or null for this object
     * @param debug prints every phase change when true
     * @param initialPhase the phase the component starts in
     */
    public LifecycleReporterSupport(Object source, boolean debug, LifecyclePhase initialPhase) {
        this.source = source == null ? this : source;
        this.debug = debug;
        this.phase = initialPhase;
    }

    public LifecyclePhase getLifecyclePhase() {
        return phase;
    }

    public void setLifecyclePhase(LifecyclePhase phase) {
        if (debug)
            System.out.println(source + ": " + this.phase + " -> " + phase);
        this.phase = phase;
    }

    public boolean isInitialized() {
        return phase == LifecyclePhase.INITIALIZED;
    }

    public boolean isDestroying() {
        return phase == LifecyclePhase.DESTROYING;
    }

    public boolean isDestroyed() {
        return phase == LifecyclePhase.DESTROYED;
    }
}
