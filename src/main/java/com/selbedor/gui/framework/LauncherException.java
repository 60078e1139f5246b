package com.selbedor.gui.framework;

/**
 * Thrown when the launcher refuses or fails a launch.
 */
public class LauncherException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LauncherException(String message) {
        super(message);
    }

    public LauncherException(String message, Throwable cause) {
        super(message, cause);
    }
}
