/*
 * JUnit test of DoubleSeqPropertyDisplayer with a single named sequence property, resolved through
 * the default data type view on a fresh ChannelVelranoEngine. The test checks that the set and get
 * round trip works, that name and object stay in step, and that setting null clears the property.
 * tearDown destroys the engine.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.DoubleSeqPropertyDisplayer;

import junit.framework.TestCase;

public class DoubleSeqPropertyDisplayerTest extends TestCase {
	
	protected VelranoEngine engine;
	protected DoubleSeqProperty[] test_channels;
	/**
	 * With one name, (i+1) % 1 is 0, so the "switch to the next one" step selects the same
	 * property again.
	 */
	protected String[] test_channel_names = { "ROBOT_WHEELS/velocities" };
	protected DoubleSeqPropertyDisplayer displayer;

public DoubleSeqPropertyDisplayerTest(String arg0) {
	super(arg0);
}
	protected void setUp() throws Exception {

		try {

			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new DoubleSeqPropertyDisplayer();

			// create test channels
			test_channels = new DoubleSeqProperty[test_channel_names.length];
			for (int i = 0; i < test_channels.length; i++)
				test_channels[i] = DefaultDataTypeView.getDataTypeView().getDoubleSeqProperty(test_channel_names[i]);

		} catch (Exception e) {
			e.printStackTrace();
			// Turns any setup exception into a test failure that carries the exception text.
			fail(e.toString());
		}
		
	}
	protected void tearDown() throws Exception {

		try {
			engine.destroy();
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	
	}
	
	public void testDoubleSeqProperty()
	{
		try {
			
			// property tests
			for (int i = 0; i < test_channels.length; i++) {
				
				// set channel and read it back
				displayer.setDoubleSeqProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getDoubleSeqProperty());
				
				// set the same channel again, then switch to the next one
				displayer.setDoubleSeqProperty(test_channels[i]);
				displayer.setDoubleSeqProperty(test_channels[(i+1) % test_channels.length]);
				assertEquals(test_channels[(i+1) % test_channels.length], displayer.getDoubleSeqProperty());
				
				/////////////////// test channel names
				
				// set channel by name
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
				// Setting by name must resolve to the same object that the data type view returned
				// in setUp.
				assertEquals(displayer.getDoubleSeqProperty(), test_channels[i]);	
				
				// set the same channel, name must stay
				displayer.setDoubleSeqProperty(test_channels[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);	
				
				
				
			}

			// After the loop, null is accepted and must read back as null.
			displayer.setDoubleSeqProperty(null);
			assertEquals(null, displayer.getDoubleSeqProperty());
			
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}

}
