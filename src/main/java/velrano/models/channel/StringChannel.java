/*
 * Serves a "string" device: getValue reads the device, and setValue writes through the base
 * channel, which throws when the device is not settable.
 */
package velrano.models.channel;

import velrano.datatypes.StringProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel with a string value.
 */
public class StringChannel extends AbstractChannel implements StringProperty {
    public StringChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "string");
    }

    public String getValue() {
        return (String) read();
    }

    public void setValue(String value) throws DataExchangeException {
        write(value);
    }
}
