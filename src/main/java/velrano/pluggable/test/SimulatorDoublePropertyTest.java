/*
 * Checks the simulator channel PSBEND_M.01/current through the DoublePropertyTest kit. Each test
 * instance owns its engine, which registers with the framework on the first getChannel call;
 * tearDown destroys that registration, and the simulated devices go with it.
 */
package velrano.pluggable.test;

import velrano.datatypes.TypelessProperty;

/**
 * Runs the DoublePropertyTest kit on the simulator channel PSBEND_M.01/current.
 */
public class SimulatorDoublePropertyTest extends DoublePropertyTest {
    private final SimulatorTestEngine engine = new SimulatorTestEngine("Channel");

    public SimulatorDoublePropertyTest(String name) {
        super(name);
    }

    public TypelessProperty getProperty() {
        return engine.getChannel("PSBEND_M.01/current");
    }

    protected void tearDown() {
        engine.destroy();
    }

    public void testChannel() {
        testLimits(0, true, 10, true);
        testUnits("A", true);
        testFormat("%5.3f", true);
        testGetValue(2.5, true);
        testSetValue(7.5, true);
    }
}
