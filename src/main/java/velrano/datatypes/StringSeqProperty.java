package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is a sequence of strings.
 */
public interface StringSeqProperty extends TypelessSeqProperty {
    String[] getValue() throws DataExchangeException;
}
