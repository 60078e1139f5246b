/*
 * Serves a "pattern" device whose value is a BitSet, written through the base channel's settable
 * check and value events.
 */
package velrano.models.channel;

import java.util.BitSet;

import velrano.datatypes.PatternProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel whose value is a bit pattern.
 */
public class PatternChannel extends AbstractChannel implements PatternProperty {
    public PatternChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "pattern");
    }

    public void setValue(BitSet value) throws DataExchangeException {
        write(value);
    }

    /**
     * Casts the cached value, which throws ClassCastException if it is not a BitSet.
     */
    public BitSet getLatestReceivedValue() {
        return (BitSet) getLatestValue();
    }
}
