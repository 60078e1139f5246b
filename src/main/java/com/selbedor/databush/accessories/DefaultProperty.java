package com.selbedor.databush.accessories;

import velrano.core.Identifier;
import velrano.core.defaults.DefaultIdentifier;
import velrano.datatypes.TypelessProperty;
import velrano.engine.Response;

import com.selbedor.datatypes.DynamicValueListener;

/**
 * Base of the local properties: a name and the identifier made from it. A local property makes
 * no requests, so it has no responses, and sends no dynamic value events.
 */
public abstract class DefaultProperty implements TypelessProperty {
    protected String name;

    public String getUniqueName() {
        return name;
    }

    /** An identifier whose names are all the name of this property. */
    public Identifier getIdentifier() {
        // 0: a local property is no element of the framework.
        return new DefaultIdentifier(name, (short) 0);
    }

    /** The time the latest value was received, as the subclass keeps it. */
    public abstract long getLatestReceivedTimestamp();

    public long getLatestValueUpdateTimestamp() {
        return getLatestReceivedTimestamp();
    }

    /** Does nothing: a local property sends no dynamic value events. */
    public void addDynamicValueListener(DynamicValueListener l) {
    }

    public void removeDynamicValueListener(DynamicValueListener l) {
    }

    /** Always null: a local property makes no requests. */
    public Response getLatestResponse() {
        return null;
    }

    /** Always null: a local property makes no requests. */
    public Response getLatestValueResponse() {
        return null;
    }
}
