package velrano.models.meta;

/**
 * Describes an element of a model, as bound by name in the directory.
 */
public abstract class ModelingElementDescriptor {
    /** Set by VelranoDirectory when the element is bound by name under a parent. */
    boolean staticallyBoundToParent;

    /** True once the element is bound by name under a parent, not only reached through an alias or type. */
    public boolean isStaticallyBoundToParent() {
        return staticallyBoundToParent;
    }
}
