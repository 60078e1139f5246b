/*
 * Serves the simulator channel PSBEND_M.01/current through an initialized engine and attaches a
 * DoublePropertyAdapter whose consumer records each value it gets. A handler on the velrano logger
 * gathers warning messages, so the test can check that an in-range value passes silently and that
 * one above the maximum still arrives, with exactly one warning.
 */
package com.selbedor.velrano.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.DoubleProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.gui.displayers.DoubleConsumer;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.adapters.DoublePropertyAdapter;

import junit.framework.TestCase;

/**
 * Checks that a DoublePropertyAdapter hands the values of a simulator channel to its consumer and
 * logs a warning for a value above the channel's maximum.
 */
public class PropertyAdapterTest extends TestCase {
    public void testDoublePropertyAdapter() throws Exception {
        ChannelVelranoEngine engine = new ChannelVelranoEngine("AdapterTest");
        engine.initialize();
        final List values = new ArrayList();
        final List warnings = new ArrayList();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                // The level is compared by identity, so only records logged at exactly WARNING are
                // kept and SEVERE ones are ignored.
                if (r.getLevel() == Level.WARNING)
                    warnings.add(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        MessageLogEntry.LOGGER.addHandler(handler);
        try {
            // limits 0 to 10, initial value 2.5
            DoubleProperty p = DefaultDataTypeView.getDataTypeView().getDoubleProperty("PSBEND_M.01/current");
            DoublePropertyAdapter adapter = new DoublePropertyAdapter();
            adapter.setDoubleProperty(p);
            adapter.addConsumer(new DoubleConsumer() {
                public void updateValue(long timestamp, double value) {
                    values.add(Double.valueOf(value));
                }
            });
            p.setValue(7);
            // The expected list puts the initial 2.5 before 7, so the current value must reach the
            // consumer when it is attached, before any set.
            assertEquals(Arrays.asList(new Double[] { 2.5, 7.0 }), values);
            assertTrue(warnings.isEmpty());
            p.setValue(12);
            // The value 12 is still delivered, not dropped or clamped to the maximum of 10; only
            // the log tells it apart.
            assertEquals(Double.valueOf(12), values.get(2));
            assertEquals(Arrays.asList(new String[] { "Warning: Value too high." }), warnings);
        } finally {
            // LOGGER is static, so a handler left on it would keep collecting in later tests.
            MessageLogEntry.LOGGER.removeHandler(handler);
            engine.destroy();
        }
    }
}
