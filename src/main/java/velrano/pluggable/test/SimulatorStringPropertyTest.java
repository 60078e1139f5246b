/*
 * Checks the simulator channel PSBEND_M.01/description through the StringPropertyTest kit; only
 * value checks are made here, with no limits, units or format. tearDown destroys the engine's
 * registration and its devices.
 */
package velrano.pluggable.test;

import velrano.datatypes.TypelessProperty;

/**
 * Runs the StringPropertyTest kit on the simulator channel PSBEND_M.01/description.
 */
public class SimulatorStringPropertyTest extends StringPropertyTest {
    private final SimulatorTestEngine engine = new SimulatorTestEngine("Channel");

    public SimulatorStringPropertyTest(String name) {
        super(name);
    }

    public TypelessProperty getProperty() {
        return engine.getChannel("PSBEND_M.01/description");
    }

    protected void tearDown() {
        engine.destroy();
    }

    public void testChannel() {
        testGetValue("bending_magnet", true);
        testSetValue("dipole", true);
    }
}
