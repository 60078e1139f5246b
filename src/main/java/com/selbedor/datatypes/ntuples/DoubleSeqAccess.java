package com.selbedor.datatypes.ntuples;

import com.selbedor.datatypes.DataAccess;

/**
 * Access type of data that is a sequence of doubles.
 */
public interface DoubleSeqAccess extends DataAccess {
}
