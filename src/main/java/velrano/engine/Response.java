package velrano.engine;

/**
 * The response to a request: the value it carries.
 */
public interface Response {
    Object getValueAsObject();
}
