/*
 * Gives a long channel value with its limits, units and format, in the same shape as
 * DoubleProperty but with long in place of double.
 */
package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.LongAccess;

/**
 * A property with a long value.
 */
public interface LongProperty extends TypelessProperty, LongAccess {
    long getMinimum() throws DataExchangeException;

    long getMaximum() throws DataExchangeException;

    String getUnits() throws DataExchangeException;

    String getFormat() throws DataExchangeException;

    long getValue() throws DataExchangeException;

    void setValue(long value) throws DataExchangeException;

    /**
     * Unlike getValue, this declares no exception.
     */
    long getLatestReceivedValue();
}
