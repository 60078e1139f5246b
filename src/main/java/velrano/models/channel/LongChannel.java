/*
 * Serves a "long" device as a long. The constructor rejects a device of any other type, getters
 * read characteristics with fallbacks, and values pass as Long through the base channel's read and
 * write.
 */
package velrano.models.channel;

import velrano.datatypes.LongProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel with a long value; a limit not given by the device is the widest long.
 */
public class LongChannel extends AbstractChannel implements LongProperty {
    public LongChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "long");
    }

    public long getMinimum() {
        return ((Long) characteristic("minimum", Long.valueOf(Long.MIN_VALUE))).longValue();
    }

    public long getMaximum() {
        return ((Long) characteristic("maximum", Long.valueOf(Long.MAX_VALUE))).longValue();
    }

    public String getUnits() {
        return (String) characteristic("units", "");
    }

    public String getFormat() {
        // "%3d" pads to at least three characters, e.g. 7 as "  7"; longer numbers are not cut.
        return (String) characteristic("format", "%3d");
    }

    public long getValue() {
        return ((Long) read()).longValue();
    }

    /**
     * Boxing matters: a Long value makes the recorded response a LongResponse.
     */
    public void setValue(long value) throws DataExchangeException {
        write(Long.valueOf(value));
    }

    public long getLatestReceivedValue() {
        return ((Long) getLatestValue()).longValue();
    }
}
