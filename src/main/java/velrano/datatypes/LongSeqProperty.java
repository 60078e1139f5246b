/*
 * Gives a sequence of longs whose limits, units and format are single values, while getValue,
 * setValue and getLatestReceivedValue carry arrays.
 */
package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is a sequence of longs.
 */
public interface LongSeqProperty extends TypelessSeqProperty {
    long getMinimum() throws DataExchangeException;

    long getMaximum() throws DataExchangeException;

    String getUnits() throws DataExchangeException;

    String getFormat() throws DataExchangeException;

    long[] getValue() throws DataExchangeException;

    void setValue(long[] value) throws DataExchangeException;

    long[] getLatestReceivedValue();
}
