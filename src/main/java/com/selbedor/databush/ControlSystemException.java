package com.selbedor.databush;

/**
 * Thrown when the control system fails to carry out a request, such as suspending a channel.
 */
public class ControlSystemException extends Exception {
    public ControlSystemException(Throwable cause) {
        super(cause);
    }
}
