package com.selbedor.databush;

import velrano.datatypes.DoubleProperty;

import com.selbedor.datatypes.group.GroupDataListener;
import com.selbedor.datatypes.group.ListGroupAccess;

/**
 * Monitors a group of double properties and passes their value changes to group listeners.
 * Once the monitor is destroyed, addProperty, removeProperty, addGroupDataListener, suspend and
 * resume throw IllegalStateException.
 */
public interface GroupMonitor {
    /** Adds a property to the group; a property already in it is ignored. */
    void addProperty(DoubleProperty property);

    void removeProperty(DoubleProperty property);

    /** Stops monitoring, drops all listeners and properties, and makes the monitor unusable. */
    void destroy();

    boolean isDestroyed();

    boolean isSuspended();

    /** Resumes the channels of the group and the delivery of events. */
    void resume() throws ControlSystemException;

    /** Suspends the channels of the group and the delivery of events. */
    void suspend() throws ControlSystemException;

    void addGroupDataListener(GroupDataListener listener);

    void removeGroupDataListener(GroupDataListener listener);

    /** The monitored properties. */
    ListGroupAccess getProperties();
}
