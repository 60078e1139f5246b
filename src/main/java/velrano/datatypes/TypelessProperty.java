package velrano.datatypes;

import java.util.Map;

import velrano.core.Identifier;
import velrano.engine.Response;

import com.selbedor.datatypes.DataAccess;
import com.selbedor.datatypes.DataExchangeException;

/**
 * A property of any data type: identity, characteristics and the latest responses.
 */
public interface TypelessProperty extends DataAccess {
    Identifier getIdentifier();

    /** The characteristics of the given names; all of them for null. */
    Map getCharacteristics(String[] names) throws DataExchangeException;

    boolean isSettable() throws DataExchangeException;

    /** When the latest received value arrived. */
    long getLatestValueUpdateTimestamp();

    /** The response to the latest request of any kind. */
    Response getLatestResponse();

    /** The response to the latest value get or set. */
    Response getLatestValueResponse();
}
