package velrano.models.channel;

import java.util.HashMap;
import java.util.Map;

import velrano.datatypes.TypelessProperty;
import velrano.pluggable.DefaultRemoteInfo;
import velrano.pluggable.simulator.SimulatorPlug;

import com.selbedor.datatypes.DataExchangeException;

/**
 * The family channels are created in: the simulated devices of one application and its channels,
 * one per name, kept until destroy.
 */
public class ChannelFamily {
    private final Map devices;
    private final Map channels = new HashMap();

    public ChannelFamily(SimulatorPlug plug) {
        devices = plug.createDevices();
    }

    /**
     * The channel of the given name, created on first use with the channel class of the type the
     * simulator declares for it; the same object for the same name while the family lives.
     * @throws DataExchangeException when the simulator serves no channel of that name
     */
    public synchronized TypelessProperty getChannel(String remoteName) throws DataExchangeException {
        TypelessProperty c = (TypelessProperty) channels.get(remoteName);
        if (c != null)
            return c;
        DefaultRemoteInfo ri = new DefaultRemoteInfo(remoteName, null, SimulatorPlug.PLUG_TYPE);
        switch (getDevice(ri).type) {
            case "double": return new DoubleChannel(this, ri);
            case "long": return new LongChannel(this, ri);
            case "doubleSeq": return new DoubleSeqChannel(this, ri);
            case "longSeq": return new LongSeqChannel(this, ri);
            case "string": return new StringChannel(this, ri);
            case "stringSeq": return new StringSeqChannel(this, ri);
            case "pattern": return new PatternChannel(this, ri);
            default: return new ObjectChannel(this, ri);
        }
    }

    /** The simulated device the remote info names. */
    synchronized SimulatorPlug.Device getDevice(DefaultRemoteInfo ri) throws DataExchangeException {
        SimulatorPlug.Device d = SimulatorPlug.PLUG_TYPE.equals(ri.getPlugType()) ? (SimulatorPlug.Device) devices.get(ri.getRemoteName()) : null;
        if (d == null)
            throw new DataExchangeException(ri, "No channel " + ri + " in this family: the simulator does not serve it.");
        return d;
    }

    /** Keeps a new channel as the one of its name, unless the name has one already. */
    synchronized void add(AbstractChannel channel, String remoteName) {
        if (!channels.containsKey(remoteName))
            channels.put(remoteName, channel);
    }

    /** Forgets the channels and devices; channels still held keep working on their own device. */
    public synchronized void destroy() {
        channels.clear();
        devices.clear();
    }
}
