package com.selbedor.datatypes.group;

import java.util.EventListener;

/**
 * Listens to the data of a group of properties.
 */
public interface GroupDataListener extends EventListener {
    /** Called when properties of the group changed; the event's group holds them. */
    void dataChanged(AbstractGroupEvent e);
}
