package com.selbedor.datatypes;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Reads all chunks of a HistoryIterator into one array of timestamps and one array of values,
 * optionally newest first. Primitive value arrays stay primitive.
 */
public class HistoryHolder {
    public long[] timestamps;
    /** An array of the chunks' component type. */
    public Object values;

    /** Reads it to the end; with reverse, the joined sequence is stored in reverse order. */
    public HistoryHolder(HistoryIterator it, boolean reverse) throws DataExchangeException {
        ArrayList times = new ArrayList();
        ArrayList chunks = new ArrayList();
        int length = 0;
        while (it.hasNext()) {
            long[] t = it.getTimestamps();
            times.add(t);
            chunks.add(it.getValuesAsObject());
            length += t.length;
            it.next(t.length);
        }
        timestamps = new long[length];
        values = Array.newInstance(chunks.isEmpty() ? Object.class
                : chunks.get(0).getClass().getComponentType(), length);
        int pos = 0;
        for (int c = 0; c < chunks.size(); c++) {
            long[] t = (long[]) times.get(c);
            Object v = chunks.get(c);
            for (int i = 0; i < t.length; i++, pos++) {
                int to = reverse ? length - 1 - pos : pos;
                timestamps[to] = t[i];
                Array.set(values, to, Array.get(v, i));
            }
        }
    }
}
