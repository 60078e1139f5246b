package velrano.models.channel;

import velrano.models.meta.ModelingElementDescriptor;

/**
 * Describes a channel of a plug: its name, channel class, access and value types, and whether it
 * may be set.
 */
public class ChannelDescriptor extends ModelingElementDescriptor {
    private final String name;
    private final Class type;
    private final Class[] accessTypes;
    private final Class[] valueTypes;
    private final boolean settable;

    /**
     * @param type the channel class, for example DoubleChannel
     * @param accessTypes the data access interfaces the channel offers
     * @param valueTypes the types of the values the channel carries
     */
    public ChannelDescriptor(String name, Class type, Class[] accessTypes, Class[] valueTypes, boolean settable) {
        this.name = name;
        this.type = type;
        this.accessTypes = accessTypes;
        this.valueTypes = valueTypes;
        this.settable = settable;
    }

    /** The channel class. */
    public Class getType() {
        return type;
    }

    public boolean isSettable() {
        return settable;
    }
}
