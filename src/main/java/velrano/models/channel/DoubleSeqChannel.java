/*
 * Serves a "doubleSeq" device as a double array. Limits, units and format come from device
 * characteristics, with a fallback where the device has none; each of these reads is recorded as
 * the latest response. getValue reads the device and becomes the latest value.
 */
package velrano.models.channel;

import velrano.datatypes.DoubleSeqProperty;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel whose value is a sequence of doubles; a limit not given by the device is the widest
 * double.
 */
public class DoubleSeqChannel extends AbstractChannel implements DoubleSeqProperty {
    public DoubleSeqChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "doubleSeq");
    }

    public double getMinimum() {
        return ((Double) characteristic("minimum", Double.valueOf(-Double.MAX_VALUE))).doubleValue();
    }

    public double getMaximum() {
        return ((Double) characteristic("maximum", Double.valueOf(Double.MAX_VALUE))).doubleValue();
    }

    public String getUnits() {
        return (String) characteristic("units", "");
    }

    public String getFormat() {
        // Without a device format, values show with two decimals in at least four characters, e.g.
        // 3.14159 as "3.14".
        return (String) characteristic("format", "%4.2f");
    }

    /**
     * Reads the whole array from the device, so it also updates the latest value and timestamp.
     */
    public int getSequenceLength() {
        return getValue().length;
    }

    public double[] getValue() {
        return (double[]) read();
    }

    public void setValue(double[] value) throws DataExchangeException {
        write(value);
    }

    public double[] getLatestReceivedValue() {
        return (double[]) getLatestValue();
    }
}
