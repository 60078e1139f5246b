package velrano.models.channel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import velrano.core.Identifier;
import velrano.datatypes.TypelessProperty;
import velrano.engine.DoubleResponse;
import velrano.engine.LongResponse;
import velrano.engine.Request;
import velrano.engine.Response;
import velrano.pluggable.DefaultRemoteInfo;
import velrano.pluggable.simulator.SimulatorPlug;

import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DataAccess;
import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.datatypes.IllegalViewException;
import com.selbedor.datatypes.ResponseEvent;
import com.selbedor.datatypes.ResponseListener;
import com.selbedor.util.ListenerList;

/**
 * Base of the channels: a property of a simulated device, named by a remote info. Every request
 * is recorded as the latest response, value gets and sets also as the latest value response; a
 * set sends valueChanged to the dynamic value listeners unless the channel is suspended.
 */
public abstract class AbstractChannel implements TypelessProperty {
    /** Identifier type of a channel (4 is an application). */
    private static final short CHANNEL = 5;

    /**
     * Runs the asynchronous requests of all channels in order, on one thread that ends after a
     * second without requests, so it never keeps the JVM alive.
     */
    private static final ExecutorService requests = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());

    private final DefaultRemoteInfo remoteInfo;
    private final SimulatorPlug.Device device;
    private final ListenerList valueListeners = new ListenerList(DynamicValueListener.class);
    private final ListenerList responseListeners = new ListenerList(ResponseListener.class);
    private volatile boolean suspended;
    private Response latestResponse;
    private Response latestValueResponse;
    private Object latestValue;
    private long latestTimestamp;

    /**
     * @param type the simulator type this channel class serves
     * @throws DataExchangeException when the family has no device of that name and type
     */
    protected AbstractChannel(ChannelFamily family, DefaultRemoteInfo remoteInfo, String type) throws DataExchangeException {
        this.remoteInfo = remoteInfo;
        device = family.getDevice(remoteInfo);
        if (!device.type.equals(type))
            throw new DataExchangeException(remoteInfo, "Channel " + remoteInfo + " is of type " + device.type + ", not " + type + ".");
        latestValue = device.getValue();
        latestTimestamp = System.currentTimeMillis();
        family.add(this, remoteInfo.getRemoteName());
    }

    private final Identifier identifier = new Identifier() {
        public String getName() {
            return remoteInfo.getRemoteName();
        }

        public String getShortName() {
            return getName().substring(getName().lastIndexOf('/') + 1);
        }

        public String getQualifiedLongName() {
            return remoteInfo.toString();
        }

        public String getQualifiedShortName() {
            return getName();
        }

        public short getType() {
            return CHANNEL;
        }
    };

    /** The identifier; its name is the remote name, e.g. "PSBEND_M.01/current". */
    public Identifier getIdentifier() {
        return identifier;
    }

    public String toString() {
        return getClass().getName() + "[" + remoteInfo + "]";
    }

    /** The characteristic, or absent when the device has none, recorded as the latest response. */
    protected Object characteristic(String name, Object absent) {
        Object value = device.characteristics.get(name);
        return answer(value == null ? absent : value, false).getValueAsObject();
    }

    /** A fresh map of the characteristics of the given names that the device has; all for null. */
    public Map getCharacteristics(String[] names) {
        Map map = new HashMap(device.characteristics);
        if (names != null)
            map.keySet().retainAll(Arrays.asList(names));
        answer(map, false);
        return map;
    }

    public boolean isSettable() {
        return device.settable;
    }

    /** Reads the value from the device. */
    protected Object read() {
        return fetch().getValueAsObject();
    }

    private Response fetch() {
        return answer(device.getValue(), true);
    }

    /**
     * Writes the value to the device.
     * @throws DataExchangeException when the channel is not settable
     */
    protected Response write(Object value) throws DataExchangeException {
        if (!device.settable)
            throw new DataExchangeException(this, "Channel " + remoteInfo + " is not settable.");
        device.setValue(value);
        Response response = answer(value, true);
        if (!suspended) {
            AbstractDynamicValueEvent e = new AbstractDynamicValueEvent(this, this) {
            };
            Object[] l = valueListeners.toArray();
            for (int i = 0; i < l.length; i++)
                ((DynamicValueListener) l[i]).valueChanged(e);
        }
        return response;
    }

    /** Records the response carrying the value; a value response also makes it the latest value. */
    private synchronized Response answer(Object value, boolean valueResponse) {
        latestResponse = value instanceof Double ? new DoubleValueResponse(value)
                : value instanceof Long ? new LongValueResponse(value) : new ValueResponse(value);
        if (valueResponse) {
            latestValueResponse = latestResponse;
            latestValue = value;
            latestTimestamp = System.currentTimeMillis();
        }
        return latestResponse;
    }

    public synchronized Response getLatestResponse() {
        return latestResponse;
    }

    public synchronized Response getLatestValueResponse() {
        return latestValueResponse;
    }

    /** The value of the latest get or set, or the value when the channel was created. */
    protected synchronized Object getLatestValue() {
        return latestValue;
    }

    public synchronized long getLatestValueUpdateTimestamp() {
        return latestTimestamp;
    }

    /** Queues a set of the value, or a get for null; the response goes to the response listeners. */
    protected Request request(Object value) {
        AsyncRequest r = new AsyncRequest(value);
        requests.execute(r);
        return r;
    }

    public void addResponseListener(ResponseListener l) {
        responseListeners.add(l);
    }

    /** Stops the value-change events until resume. */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /** The interfaces this channel implements. */
    public Class[] getAccessTypes() {
        return getClass().getInterfaces();
    }

    public DataAccess getDataAccess(Class type) throws IllegalViewException {
        if (!type.isInstance(this))
            throw new IllegalViewException(this, this + " cannot be viewed as " + type.getName() + ".");
        return this;
    }

    public DataAccess getDefaultDataAccess() {
        return this;
    }

    public void addDynamicValueListener(DynamicValueListener l) {
        valueListeners.add(l);
    }

    public void removeDynamicValueListener(DynamicValueListener l) {
        valueListeners.remove(l);
    }

    /** An asynchronous get or set, run on the request thread. */
    private final class AsyncRequest implements Request, Runnable {
        private final Object value;

        AsyncRequest(Object value) {
            this.value = value;
        }

        public void run() {
            Object[] l = responseListeners.toArray();
            try {
                ResponseEvent e = new ResponseEvent(AbstractChannel.this, value == null ? fetch() : write(value));
                for (int i = 0; i < l.length; i++)
                    ((ResponseListener) l[i]).responseReceived(e);
            } catch (DataExchangeException x) {
                ResponseEvent e = new ResponseEvent(AbstractChannel.this, new ValueResponse(x));
                for (int i = 0; i < l.length; i++)
                    ((ResponseListener) l[i]).responseError(e);
            }
        }
    }

    /** A response carrying a value. */
    private static class ValueResponse implements Response {
        final Object value;

        ValueResponse(Object value) {
            this.value = value;
        }

        public Object getValueAsObject() {
            return value;
        }

        public String toString() {
            return "Response[" + value + "]";
        }
    }

    private static final class DoubleValueResponse extends ValueResponse implements DoubleResponse {
        DoubleValueResponse(Object value) {
            super(value);
        }

        public double getValue() {
            return ((Double) value).doubleValue();
        }
    }

    private static final class LongValueResponse extends ValueResponse implements LongResponse {
        LongValueResponse(Object value) {
            super(value);
        }

        public long getValue() {
            return ((Long) value).longValue();
        }
    }
}
