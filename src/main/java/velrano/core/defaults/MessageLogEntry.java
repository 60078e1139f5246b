package velrano.core.defaults;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A message about an element of the framework, logged to the "velrano" logger when dispatched.
 */
public class MessageLogEntry extends LogRecord {
    /** The logger every entry goes to. */
    public static final Logger LOGGER = Logger.getLogger("velrano");

    /**
     * @param source the element the message is about; it becomes the only log parameter
     * @param error the cause, or null
     */
    public MessageLogEntry(Object source, String message, Throwable error, Level level) {
        super(level, message);
        setThrown(error);
        setParameters(new Object[] { source });
        setLoggerName(LOGGER.getName());
        setSourceClassName(source == null ? null : source.getClass().getName());
    }

    public void dispatch() {
        LOGGER.log(this);
    }
}
