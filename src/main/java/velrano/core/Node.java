package velrano.core;

/**
 * An element of the framework tree under Root.
 */
public interface Node {
}
