package velrano.pluggable;

/**
 * A plug: the bridge from the framework to one kind of control system, named by its plug type
 * (its URI scheme is "velrano-" and the plug type).
 */
public interface Plug {
    String getPlugType();
}
