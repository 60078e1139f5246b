package com.selbedor.databush.velrano;

import com.selbedor.databush.GroupMonitor;
import com.selbedor.util.ObjectList;

/**
 * Control-system engine over velrano channels: creates group monitors and keeps those not yet
 * destroyed.
 */
public class AControlSystemEngine {
    private final ObjectList monitors = new ObjectList(AGroupMonitor.class);

    /** A new, empty monitor whose thread is already running. */
    public GroupMonitor createMonitor() {
        AGroupMonitor monitor = new AGroupMonitor(this);
        monitors.add(monitor);
        return monitor;
    }

    /** Forgets a monitor; called by the monitor when it is destroyed. */
    void removeMonitor(AGroupMonitor monitor) {
        monitors.remove(monitor);
    }
}
