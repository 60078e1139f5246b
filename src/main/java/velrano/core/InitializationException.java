package velrano.core;

/**
 * Thrown when a part of the framework cannot be initialized.
 */
public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
