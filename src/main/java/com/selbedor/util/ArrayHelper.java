package com.selbedor.util;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Static helpers for arrays.
 */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** The remaining elements of the enumeration, in order. */
    public static Object[] getArrayFromEnumeration(Enumeration e) {
        ArrayList l = new ArrayList();
        while (e.hasMoreElements())
            l.add(e.nextElement());
        return l.toArray();
    }
}
