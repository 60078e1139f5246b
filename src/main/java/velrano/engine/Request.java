package velrano.engine;

/**
 * A request sent to a channel; its response arrives later.
 */
public interface Request {
}
