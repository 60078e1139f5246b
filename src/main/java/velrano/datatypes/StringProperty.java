package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property with a string value.
 */
public interface StringProperty extends TypelessProperty {
    String getValue() throws DataExchangeException;

    void setValue(String value) throws DataExchangeException;
}
