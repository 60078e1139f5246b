/*
 * Sets a local double property from its initial 1.5 to 2.5 and checks that exactly one change
 * event follows, carrying the property's name and the old and new values, and that the latest
 * value and its timestamp update during the call.
 */
package com.selbedor.databush.test;

import com.selbedor.databush.accessories.DefaultDoubleProperty;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * Checks that setting a local double property notifies its listeners and stamps the value.
 */
public class DefaultDoublePropertyTest extends TestCase {

    public void testSetValueNotifiesAndStamps() {
        DefaultDoubleProperty p = new DefaultDoubleProperty("I", "current", "A", 1.5, 10, -10);
        final ArrayList events = new ArrayList();
        p.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                events.add(e);
            }
        });
        // The stamp must fall between the clock readings taken before and after setValue, so the
        // check holds however fast the call runs.
        long before = System.currentTimeMillis();
        p.setValue(2.5);
        long after = System.currentTimeMillis();

        assertEquals(1, events.size());
        PropertyChangeEvent e = (PropertyChangeEvent) events.get(0);
        assertEquals("I", e.getPropertyName());
        // The old value is the 1.5 given at construction.
        assertEquals(Double.valueOf(1.5), e.getOldValue());
        assertEquals(Double.valueOf(2.5), e.getNewValue());
        assertEquals(2.5, p.getLatestReceivedValue(), 0);
        long stamp = p.getLatestValueUpdateTimestamp();
        assertTrue("timestamp " + stamp, before <= stamp && stamp <= after);
    }
}
