package velrano.datatypes;

import java.util.BitSet;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is a bit pattern.
 */
public interface PatternProperty extends TypelessProperty {
    void setValue(BitSet value) throws DataExchangeException;

    BitSet getLatestReceivedValue();
}
