/*
 * Four public entry points share one private extract, and their typed parameters are the only
 * difference between them. extract copies the property's characteristics into a new map, adds
 * "editable" from isSettable, and adds "displayName" from the identifier's short name last.
 */
package com.selbedor.velrano.adapters;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.DoubleProperty;
import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.LongProperty;
import velrano.datatypes.LongSeqProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Reads the characteristics of typed properties for the adapters. Each map is a new one holding
 * the requested characteristics, "editable" and "displayName"; a failed read is logged and gives
 * a map without characteristics.
 */
public class AdapterUtilities {
    private AdapterUtilities() {
    }

    public static Map extractDoublePropertyCharacteristics(DoubleProperty p, String[] names) {
        return extract(p, names);
    }

    public static Map extractDoubleSeqPropertyCharacteristics(DoubleSeqProperty p, String[] names) {
        return extract(p, names);
    }

    public static Map extractLongPropertyCharacteristics(LongProperty p, String[] names) {
        return extract(p, names);
    }

    public static Map extractLongSeqPropertyCharacteristics(LongSeqProperty p, String[] names) {
        return extract(p, names);
    }

    private static Map extract(TypelessProperty p, String[] names) {
        Map ch = new HashMap();
        try {
            Map read = p.getCharacteristics(names);
            // A null result adds no entries, but "editable" is still set.
            if (read != null)
                ch.putAll(read);
            ch.put("editable", Boolean.valueOf(p.isSettable()));
        } catch (DataExchangeException e) {
            new MessageLogEntry(p, "Failed to read characteristic.", e, Level.WARNING).dispatch();
            // Clearing drops entries already copied, so a failure after putAll, say in isSettable,
            // leaves none of them behind.
            ch.clear();
        }
        // This is outside the try, so a failed read still yields a one-entry map holding only
        // "displayName".
        ch.put("displayName", p.getIdentifier().getShortName());
        return ch;
    }
}
