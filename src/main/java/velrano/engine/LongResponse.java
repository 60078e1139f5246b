package velrano.engine;

/**
 * A response that carries a long.
 */
public interface LongResponse extends Response {
    long getValue();
}
