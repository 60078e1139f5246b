package velrano.datatypes.views;

import velrano.datatypes.DoubleProperty;
import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.LongProperty;
import velrano.datatypes.LongSeqProperty;
import velrano.datatypes.PatternProperty;
import velrano.datatypes.StringProperty;
import velrano.datatypes.StringSeqProperty;
import velrano.datatypes.TypelessProperty;
import velrano.models.channel.ChannelFamily;

import com.selbedor.datatypes.DataExchangeException;

/**
 * The properties of the running engine by name, e.g. "PSBEND_M.01/current": the channels of the
 * family the engine set. A name gives the same object whichever getter is used while the family
 * is served.
 */
public class DefaultDataTypeView {
    private static final DefaultDataTypeView view = new DefaultDataTypeView();
    private ChannelFamily family;

    private DefaultDataTypeView() {
    }

    public static DefaultDataTypeView getDataTypeView() {
        return view;
    }

    /** The family whose channels are served, or null. */
    public synchronized ChannelFamily getFamily() {
        return family;
    }

    /** Serves the channels of the given family from now on; null serves none. */
    public synchronized void setFamily(ChannelFamily family) {
        this.family = family;
    }

    /**
     * @throws DataExchangeException when no engine runs or it has no property of that name
     */
    public TypelessProperty getProperty(String name) throws DataExchangeException {
        ChannelFamily f = getFamily();
        if (f == null)
            throw new DataExchangeException(this, "No engine serves the property " + name + ".");
        return f.getChannel(name);
    }

    public DoubleProperty getDoubleProperty(String name) throws DataExchangeException {
        return (DoubleProperty) getProperty(name, DoubleProperty.class);
    }

    public LongProperty getLongProperty(String name) throws DataExchangeException {
        return (LongProperty) getProperty(name, LongProperty.class);
    }

    public DoubleSeqProperty getDoubleSeqProperty(String name) throws DataExchangeException {
        return (DoubleSeqProperty) getProperty(name, DoubleSeqProperty.class);
    }

    public LongSeqProperty getLongSeqProperty(String name) throws DataExchangeException {
        return (LongSeqProperty) getProperty(name, LongSeqProperty.class);
    }

    public StringProperty getStringProperty(String name) throws DataExchangeException {
        return (StringProperty) getProperty(name, StringProperty.class);
    }

    public StringSeqProperty getStringSeqProperty(String name) throws DataExchangeException {
        return (StringSeqProperty) getProperty(name, StringSeqProperty.class);
    }

    public PatternProperty getPatternProperty(String name) throws DataExchangeException {
        return (PatternProperty) getProperty(name, PatternProperty.class);
    }

    /**
     * The property of that name, which must be of the given type.
     * @throws DataExchangeException also when the property is not of that type
     */
    public TypelessProperty getProperty(String name, Class type) throws DataExchangeException {
        TypelessProperty p = getProperty(name);
        if (!type.isInstance(p))
            throw new DataExchangeException(p, "The property " + name + " is not a " + type.getName() + ".");
        return p;
    }
}
