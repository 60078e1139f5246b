/*
 * Serves a "longSeq" device as a long array, with limits, units and format taken from
 * characteristics or widest-long fallbacks. Values pass through the base channel's read and write.
 */
package velrano.models.channel;

import velrano.datatypes.LongSeqProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel whose value is a sequence of longs; a limit not given by the device is the widest
 * long.
 */
public class LongSeqChannel extends AbstractChannel implements LongSeqProperty {
    public LongSeqChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "longSeq");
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
        return (String) characteristic("format", "%3d");
    }

    /**
     * Reads the device rather than the latest value, so each call records a fresh value response
     * and timestamp.
     */
    public int getSequenceLength() {
        return getValue().length;
    }

    public long[] getValue() {
        return (long[]) read();
    }

    /**
     * An array is neither Double nor Long, so the recorded response is a plain value response.
     */
    public void setValue(long[] value) throws DataExchangeException {
        write(value);
    }

    public long[] getLatestReceivedValue() {
        return (long[]) getLatestValue();
    }
}
