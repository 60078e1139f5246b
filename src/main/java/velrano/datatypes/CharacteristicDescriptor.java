package velrano.datatypes;

import velrano.models.meta.ModelingElementDescriptor;

/**
 * Describes a characteristic of a channel, such as its units or its position.
 */
public class CharacteristicDescriptor extends ModelingElementDescriptor {
    private final Class valueType;
    private final boolean settable;
    private final boolean dynamic;

    /**
     * @param valueType the type of the characteristic's value
     * @param settable whether the value may be set
     * @param dynamic whether the value may change while the channel is connected
     */
    public CharacteristicDescriptor(Class valueType, boolean settable, boolean dynamic) {
        this.valueType = valueType;
        this.settable = settable;
        this.dynamic = dynamic;
    }
}
