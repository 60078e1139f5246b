/*
 * Serves an "object" device whose value passes through unconverted; setValue writes it, firing
 * value events unless suspended.
 */
package velrano.models.channel;

import velrano.datatypes.ObjectProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel whose value is any object.
 */
public class ObjectChannel extends AbstractChannel implements ObjectProperty {
    public ObjectChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "object");
    }

    public void setValue(Object value) throws DataExchangeException {
        write(value);
    }

    /**
     * Returns the value of the latest get or set without reading the device.
     */
    public Object getLatestReceivedValue() {
        return getLatestValue();
    }
}
