/*
 * Serves a "stringSeq" device as a String array read straight from the device.
 */
package velrano.models.channel;

import velrano.datatypes.StringSeqProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel whose value is a sequence of strings.
 */
public class StringSeqChannel extends AbstractChannel implements StringSeqProperty {
    public StringSeqChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "stringSeq");
    }

    /**
     * Counts elements by reading the whole array from the device, which also records it as the
     * latest value.
     */
    public int getSequenceLength() {
        return getValue().length;
    }

    public String[] getValue() {
        return (String[]) read();
    }
}
