package velrano.datatypes;

import velrano.models.meta.ModelingElementDescriptor;

/**
 * Describes the get request of the element it is bound under.
 */
public class GetDescriptor extends ModelingElementDescriptor {
    private final boolean asynchronous;

    /** @param asynchronous whether the get answers through response listeners */
    public GetDescriptor(boolean asynchronous) {
        this.asynchronous = asynchronous;
    }
}
