/*
 * Checks the simulator channel ROBOT_WHEELS/velocities through the DoubleSeqPropertyTest kit. The
 * engine registers with the framework lazily, on the first getChannel call, and tearDown destroys
 * it; the model name "Channel" is what gives its context the simulator plug.
 */
package velrano.pluggable.test;

import velrano.datatypes.TypelessProperty;

/**
 * Runs the DoubleSeqPropertyTest kit on the simulator channel ROBOT_WHEELS/velocities.
 */
public class SimulatorDoubleSeqPropertyTest extends DoubleSeqPropertyTest {
    private final SimulatorTestEngine engine = new SimulatorTestEngine("Channel");

    public SimulatorDoubleSeqPropertyTest(String name) {
        super(name);
    }

    public TypelessProperty getProperty() {
        return engine.getChannel("ROBOT_WHEELS/velocities");
    }

    protected void tearDown() {
        engine.destroy();
    }

    public void testChannel() {
        testGetMinimum(-2, true);
        testGetMaximum(2, true);
        testUnits("m/s", true);
        testFormat("%4.2f", true);
        testGetValue(new double[] {0.5, 0.5, 0.5, 0.5}, true);
        testSetValue(new double[] {1, -1, 1.5, -1.5}, true);
    }
}
