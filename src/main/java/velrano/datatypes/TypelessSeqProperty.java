package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is a sequence.
 */
public interface TypelessSeqProperty extends TypelessProperty {
    int getSequenceLength() throws DataExchangeException;
}
