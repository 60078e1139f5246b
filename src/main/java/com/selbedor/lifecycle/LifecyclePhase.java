/*
 * A typesafe set of exactly five shared phases. The private constructor allows no other instances,
 * so phases compare by identity, and toString gives the constant's name.
 */
package com.selbedor.lifecycle;

/**
 * A phase in the life of a component, from creation to destruction.
 */
public final class LifecyclePhase {
    public static final LifecyclePhase BEFORE_INITIALIZATION = new LifecyclePhase("BEFORE_INITIALIZATION");
    public static final LifecyclePhase INITIALIZING = new LifecyclePhase("INITIALIZING");
    public static final LifecyclePhase INITIALIZED = new LifecyclePhase("INITIALIZED");
    public static final LifecyclePhase DESTROYING = new LifecyclePhase("DESTROYING");
    public static final LifecyclePhase DESTROYED = new LifecyclePhase("DESTROYED");

    private final String name;

    private LifecyclePhase(String name) {
        this.name = name;
    }

    /**
     * Identity comparison is enough because only the five constants exist.
     */
    public boolean isDestroying() {
        return this == DESTROYING;
    }

    public String toString() {
        return name;
    }
}
