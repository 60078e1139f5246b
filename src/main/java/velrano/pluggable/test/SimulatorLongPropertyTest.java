/*
 * Checks the simulator channel PSBEND_M.01/status through the LongPropertyTest kit, on a context
 * registered at the first getChannel call. tearDown destroys that context, so the devices of its
 * family go with it.
 */
package velrano.pluggable.test;

import velrano.datatypes.TypelessProperty;

/**
 * Runs the LongPropertyTest kit on the simulator channel PSBEND_M.01/status.
 */
public class SimulatorLongPropertyTest extends LongPropertyTest {
    private final SimulatorTestEngine engine = new SimulatorTestEngine("Channel");

    public SimulatorLongPropertyTest(String name) {
        super(name);
    }

    public TypelessProperty getProperty() {
        return engine.getChannel("PSBEND_M.01/status");
    }

    protected void tearDown() {
        engine.destroy();
    }

    public void testChannel() {
        testGetMinimum(0, true);
        testGetMaximum(7, true);
        testUnits("", true);
        testFormat("%3d", true);
        testGetValue(1, true);
        testSetValue(5, true);
    }
}
