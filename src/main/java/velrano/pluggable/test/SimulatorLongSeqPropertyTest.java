/*
 * Checks the simulator channel ROBOT_WHEELS/positions through the LongSeqPropertyTest kit.
 * getChannel registers the engine with the framework on first use and turns any failure into a
 * test failure; tearDown destroys the registration, and does nothing if none was made.
 */
package velrano.pluggable.test;

import velrano.datatypes.TypelessProperty;

/**
 * Runs the LongSeqPropertyTest kit on the simulator channel ROBOT_WHEELS/positions.
 */
public class SimulatorLongSeqPropertyTest extends LongSeqPropertyTest {
    private final SimulatorTestEngine engine = new SimulatorTestEngine("Channel");

    public SimulatorLongSeqPropertyTest(String name) {
        super(name);
    }

    public TypelessProperty getProperty() {
        return engine.getChannel("ROBOT_WHEELS/positions");
    }

    protected void tearDown() {
        engine.destroy();
    }

    public void testChannel() {
        testGetMinimum(-1000, true);
        testGetMaximum(1000, true);
        testUnits("steps", true);
        testFormat("%3d", true);
        testGetValue(new long[] {0, 10, 20, 30}, true);
        testSetValue(new long[] {5, 15, 25, 35}, true);
    }
}
