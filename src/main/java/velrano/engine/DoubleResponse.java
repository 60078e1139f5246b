package velrano.engine;

/**
 * A response that carries a double.
 */
public interface DoubleResponse extends Response {
    double getValue();
}
