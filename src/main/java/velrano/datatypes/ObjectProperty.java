package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is any object.
 */
public interface ObjectProperty extends TypelessProperty {
    void setValue(Object value) throws DataExchangeException;

    Object getLatestReceivedValue();
}
