package com.selbedor.datatypes;

/**
 * Reads a history in chunks. The first chunk can be read before any call to next, and hasNext is
 * true while a current chunk exists.
 */
public interface HistoryIterator {
    /** The timestamps of the current chunk. */
    long[] getTimestamps() throws DataExchangeException;

    /** The values of the current chunk, as an array (primitive or not). */
    Object getValuesAsObject() throws DataExchangeException;

    boolean hasNext() throws DataExchangeException;

    /** Moves to the following chunk; n is a hint of its size. */
    void next(int n) throws DataExchangeException;

    /** The number of entries, or -1 if unknown. */
    int size() throws DataExchangeException;
}
