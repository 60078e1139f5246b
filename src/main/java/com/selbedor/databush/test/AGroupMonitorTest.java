package com.selbedor.databush.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import velrano.models.channel.DoubleChannel;
import velrano.pluggable.test.SimulatorTestEngine;

import com.selbedor.databush.GroupMonitor;
import com.selbedor.databush.velrano.AControlSystemEngine;
import com.selbedor.datatypes.group.AbstractGroupEvent;
import com.selbedor.datatypes.group.GroupDataListener;
import com.selbedor.datatypes.group.PropertyIterator;

/**
 * Checks that a group monitor over two simulator channels delivers their changes as one event,
 * only once, and none while suspended.
 */
public class AGroupMonitorTest extends TestCase {
    private final SimulatorTestEngine app = new SimulatorTestEngine("Channel");
    private GroupMonitor monitor;
    /** For each delivered event, the properties its group held during delivery. */
    private final List events = new ArrayList();

    protected void setUp() {
        monitor = new AControlSystemEngine().createMonitor();
        monitor.addGroupDataListener(new GroupDataListener() {
            public void dataChanged(AbstractGroupEvent e) {
                List held = new ArrayList();
                for (PropertyIterator it = e.getGroup().iterator(); it.hasNext();)
                    held.add(it.next());
                synchronized (events) {
                    events.add(held);
                    events.notifyAll();
                }
            }
        });
    }

    protected void tearDown() {
        monitor.destroy();
        app.destroy();
    }

    public void testDeliversChangesOnceAndNoneWhileSuspended() throws Exception {
        DoubleChannel x = (DoubleChannel) app.getChannel("ROBOT_ARM/axis_x");
        DoubleChannel y = (DoubleChannel) app.getChannel("ROBOT_ARM/axis_y");
        monitor.addProperty(x);
        monitor.addProperty(y);
        // The monitor delivers under its own lock, so it cannot deliver between the two sets.
        synchronized (monitor) {
            x.setValue(1);
            y.setValue(2);
        }
        assertEquals(Arrays.asList(new Object[] {x, y}), awaitEvent(1));
        Thread.sleep(2500);
        assertEquals("no event while nothing changes", 1, eventCount());

        monitor.suspend();
        x.setValue(3);
        Thread.sleep(1500);
        assertEquals("no event while suspended", 1, eventCount());
        monitor.resume();
        y.setValue(4);
        assertEquals(Arrays.asList(new Object[] {y}), awaitEvent(2));
    }

    /** The properties of the event with the given number, waiting up to 5 s for it. */
    private List awaitEvent(int number) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        synchronized (events) {
            while (events.size() < number && System.currentTimeMillis() < end)
                events.wait(end - System.currentTimeMillis());
            assertEquals(number, events.size());
            return (List) events.get(number - 1);
        }
    }

    private int eventCount() {
        synchronized (events) {
            return events.size();
        }
    }
}
