package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Thrown when a velrano property cannot exchange data with its channel.
 */
public class VelranoDataExchangeException extends DataExchangeException {
    public VelranoDataExchangeException(Object source, String message) {
        super(source, message);
    }
}
