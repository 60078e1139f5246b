package velrano.engine;

/**
 * Thrown when a request cannot be made.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
