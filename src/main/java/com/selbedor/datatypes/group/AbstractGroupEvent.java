package com.selbedor.datatypes.group;

import java.util.EventObject;

/**
 * Event about a group of properties, delivered to GroupDataListeners. It refers to the group
 * itself, not to a copy.
 */
public abstract class AbstractGroupEvent extends EventObject {
    public AbstractGroupEvent(ListGroupAccess group) {
        super(group);
    }

    public ListGroupAccess getGroup() {
        return (ListGroupAccess) getSource();
    }
}
