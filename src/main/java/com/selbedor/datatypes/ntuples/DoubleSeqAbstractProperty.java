package com.selbedor.datatypes.ntuples;

import com.selbedor.datatypes.DataExchangeException;

/**
 * A property whose value is a sequence of doubles, with limits, units and format.
 */
public interface DoubleSeqAbstractProperty extends DoubleSeqAccess {
    double getMinimum() throws DataExchangeException;

    double getMaximum() throws DataExchangeException;

    String getUnits() throws DataExchangeException;

    String getFormat() throws DataExchangeException;

    int getSequenceLength() throws DataExchangeException;

    double[] getValue() throws DataExchangeException;

    void setValue(double[] value) throws DataExchangeException;

    /** The last value received, without a new request. */
    double[] getLatestReceivedValue();
}
