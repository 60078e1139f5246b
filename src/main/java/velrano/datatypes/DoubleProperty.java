/*
 * Gives a double channel value together with its limits, units and format, each read through calls
 * that may throw DataExchangeException.
 */
package velrano.datatypes;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.DoubleAccess;

/**
 * A property with a double value.
 */
public interface DoubleProperty extends TypelessProperty, DoubleAccess {
    double getMinimum() throws DataExchangeException;

    double getMaximum() throws DataExchangeException;

    String getUnits() throws DataExchangeException;

    String getFormat() throws DataExchangeException;

    double getValue() throws DataExchangeException;

    void setValue(double value) throws DataExchangeException;

    /**
     * Unlike getValue, this declares no exception; the arrival time comes from
     * getLatestValueUpdateTimestamp.
     */
    double getLatestReceivedValue();
}
