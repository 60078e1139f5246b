/*
 * Checks how the framework registers and removes application contexts, and how simulator channel
 * families behave: lookup and typing, characteristics, separate devices per family, refusals,
 * events and asynchronous responses. One engine uses the model "Channel" and one uses none;
 * tearDown destroys whatever each registered.
 */
package velrano.test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import velrano.datatypes.DoubleProperty;
import velrano.framework.ApplicationContext;
import velrano.framework.ApplicationEngine;
import velrano.core.Root;
import velrano.models.RequestUtilities;
import velrano.models.channel.ChannelFamily;
import velrano.models.channel.DoubleChannel;
import velrano.models.channel.LongChannel;
import velrano.models.channel.ObjectChannel;
import velrano.models.channel.PatternChannel;
import velrano.models.channel.StringSeqChannel;
import velrano.pluggable.test.SimulatorTestEngine;

import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.datatypes.ResponseEvent;
import com.selbedor.datatypes.ResponseListener;

/**
 * Registering applications with the framework, and the rules of the simulator channels.
 */
public class SimulatorFrameworkTest extends TestCase {
    /**
     * The "Channel" model gives this context the single Simulator plug, as testRegistration
     * checks; otherApp, with no model name, gets no plug yet still yields a default family in
     * testChannelRules.
     */
    private final SimulatorTestEngine channelApp = new SimulatorTestEngine("Channel");
    private final SimulatorTestEngine otherApp = new SimulatorTestEngine(null);

    protected void tearDown() {
        channelApp.destroy();
        otherApp.destroy();
    }

    public void testRegistration() throws Exception {
        // before may be null; channelApp then becomes the primary application, otherwise the
        // earlier one stays primary, and destroying ctx leaves before primary again.
        ApplicationEngine before = Root.getFramework().getPrimaryApplication();
        ApplicationContext ctx = channelApp.getContext();
        ApplicationContext other = otherApp.getContext();
        assertTrue(Arrays.asList(Root.getFramework().getChildren()).containsAll(Arrays.asList(new Object[] {ctx, other})));
        assertEquals(1, ctx.getPlugs().length);
        assertEquals("Simulator", ctx.getPlugs()[0].getPlugType());
        assertEquals(0, other.getPlugs().length);
        assertSame(before == null ? channelApp : before, Root.getFramework().getPrimaryApplication());
        ctx.destroy();
        assertFalse(Arrays.asList(Root.getFramework().getChildren()).contains(ctx));
        assertSame(before, Root.getFramework().getPrimaryApplication());
    }

    public void testChannelRules() throws Exception {
        ApplicationContext ctx = channelApp.getContext();
        ChannelFamily family = ctx.getDefaultFamily();
        assertTrue(family.getChannel("PSBEND_M.01/status") instanceof LongChannel);
        assertSame(family.getChannel("PSBEND_M.01/status"), family.getChannel("PSBEND_M.01/status"));
        assertTrue(family.getChannel("ROBOT_ARM/joints") instanceof StringSeqChannel);
        assertTrue(family.getChannel("PSBEND_M.01/interlocks") instanceof PatternChannel);
        assertTrue(family.getChannel("ROBOT_ARM/tool") instanceof ObjectChannel);
        DoubleChannel dc = new DoubleChannel(family, ctx.createRemoteInfo("ROBOT_ARM/axis_x"));
        // A channel constructed directly on the family becomes the one the family returns for that
        // name, rather than a second object.
        assertSame(dc, family.getChannel("ROBOT_ARM/axis_x"));
        // Of the three names asked for, only the two the channel has come back; an unknown name is
        // left out rather than failing.
        assertEquals(2, dc.getCharacteristics(new String[] {"units", "maximum", "no such"}).size());
        dc.setValue(5);
        // otherApp's family has its own devices, so the 5 written through channelApp's family
        // leaves otherApp's axis_x at 0.
        assertEquals(0, ((DoubleProperty) otherApp.getChannel("ROBOT_ARM/axis_x")).getValue(), 0);
        try {
            family.getChannel("NO_SUCH/channel");
            fail("unknown name");
        } catch (DataExchangeException e) {
        }
        try {
            new LongChannel(family, ctx.createRemoteInfo("PSBEND_M.01/current"));
            fail("wrong type");
        } catch (DataExchangeException e) {
        }
        try {
            ((DoubleProperty) family.getChannel("PSBEND_M.01/readback")).setValue(1);
            fail("not settable");
        } catch (DataExchangeException e) {
        }
    }

    public void testEventsAndResponses() throws Exception {
        final List calls = new ArrayList();
        // One proxy serves as both listener kinds and records each callback as two entries, the
        // method name then its event; the list is locked because asynchronous responses may arrive
        // on other threads.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DynamicValueListener.class, ResponseListener.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        synchronized (calls) {
                            calls.add(m.getName());
                            calls.add(args[0]);
                        }
                        return null;
                    }
                });
        DoubleChannel dc = (DoubleChannel) channelApp.getChannel("ROBOT_ARM/axis_y");
        dc.addDynamicValueListener((DynamicValueListener) listener);
        // Of the write made while suspended and the one after resume, exactly one valueChanged
        // event is recorded, so calls holds two entries.
        dc.suspend();
        dc.setValue(2);
        dc.resume();
        dc.setValue(3);
        assertEquals("valueChanged", calls.get(0));
        assertSame(dc, ((AbstractDynamicValueEvent) calls.get(1)).getProperty());
        assertEquals(2, calls.size());
        calls.clear();
        dc = (DoubleChannel) channelApp.getChannel("ROBOT_ARM/axis_z");
        DoubleChannel readback = (DoubleChannel) channelApp.getChannel("PSBEND_M.01/readback");
        dc.addResponseListener((ResponseListener) listener);
        readback.addResponseListener((ResponseListener) listener);
        dc.setAsynchronous(4);
        dc.getAsynchronous();
        readback.setAsynchronous(1);
        // Polls up to 50 times 100 ms, five seconds, until three callbacks (six entries) have
        // arrived.
        for (int i = 0; i < 50 && calls.size() < 6; i++)
            Thread.sleep(100);
        synchronized (calls) {
            // Entries 1, 3 and 5 are compared with themselves, so only names and order are
            // checked: responses for axis_z's set and get, then an error for the set on readback,
            // which is not settable.
            assertEquals(Arrays.asList(new Object[] {"responseReceived", calls.get(1), "responseReceived", calls.get(3), "responseError", calls.get(5)}), calls);
            // The get issued after setAsynchronous(4) answers 4, so the set was applied first.
            assertEquals(4, RequestUtilities.extractDouble(((ResponseEvent) calls.get(3)).getResponse()), 0);
        }
    }
}
