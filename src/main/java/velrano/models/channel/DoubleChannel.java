package velrano.models.channel;

import velrano.datatypes.DoubleProperty;
import velrano.engine.Request;
import velrano.pluggable.DefaultRemoteInfo;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A channel with a double value; a limit not given by the device is the widest double.
 */
public class DoubleChannel extends AbstractChannel implements DoubleProperty {
    public DoubleChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo) throws DataExchangeException {
        super(family, remoteInfo, "double");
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
        return (String) characteristic("format", "%5.3f");
    }

    public double getValue() {
        return ((Double) read()).doubleValue();
    }

    public void setValue(double value) throws DataExchangeException {
        write(Double.valueOf(value));
    }

    public double getLatestReceivedValue() {
        return ((Double) getLatestValue()).doubleValue();
    }

    /** Sets the value on the request thread; the response goes to the response listeners. */
    public Request setAsynchronous(double value) {
        return request(Double.valueOf(value));
    }

    /** Gets the value on the request thread; the response goes to the response listeners. */
    public Request getAsynchronous() {
        return request(null);
    }
}
