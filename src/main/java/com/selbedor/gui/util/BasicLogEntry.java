/*
 * An immutable source and message pair, as added by LauncherEnvironment.log; it is serializable,
 * so logs travel inside a serialized environment.
 */
package com.selbedor.gui.util;

import java.io.Serializable;

/**
 * One log message together with its source.
 */
public class BasicLogEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String source;
    private final String message;

    public BasicLogEntry(String source, String message) {
        this.source = source;
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }
}
