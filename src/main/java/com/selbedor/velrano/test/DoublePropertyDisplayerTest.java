/*
 * JUnit test of DoublePropertyDisplayer against five named double properties. Each test gets a
 * fresh ChannelVelranoEngine and displayer, and the properties are resolved by name through the
 * default data type view. tearDown destroys the engine. The test checks that a property set on the
 * displayer is returned unchanged, that switching properties works, and that the property name
 * stays in step whether it is set by name or by object.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.DoubleProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.DoublePropertyDisplayer;

import junit.framework.TestCase;

public class DoublePropertyDisplayerTest extends TestCase {
	
	protected VelranoEngine engine;
	protected DoubleProperty[] test_channels;
	/**
	 * With five names, (i+1) % 5 wraps around, so at i = 4 the switch goes to index 0.
	 */
	protected String[] test_channel_names = { "PSBEND_M.01/current",
											  "PSBEND_M.01/readback",
											  "ROBOT_ARM/axis_x",
		                                      "ROBOT_ARM/axis_y",
		                                      "ROBOT_ARM/axis_z" };
	protected DoublePropertyDisplayer displayer;

public DoublePropertyDisplayerTest(String arg0) {
	super(arg0);
}
	protected void setUp() throws Exception {

		try {

			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new DoublePropertyDisplayer();

			// create test channels
			test_channels = new DoubleProperty[test_channel_names.length];
			for (int i = 0; i < test_channel_names.length; i++)
				test_channels[i] = DefaultDataTypeView.getDataTypeView().getDoubleProperty(test_channel_names[i]);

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
	
	public void testDoubleProperty()
	{
		try {
			
			// property tests
			for (int i = 0; i < test_channels.length; i++) {
				
				// set channel and read it back
				displayer.setDoubleProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getDoubleProperty());
				
				// set the same channel again, then switch to the next one
				displayer.setDoubleProperty(test_channels[i]);
				// Setting the same property twice first checks that a repeated set does not block
				// the later switch to another property.
				displayer.setDoubleProperty(test_channels[(i+1) % test_channels.length]);
				assertEquals(test_channels[(i+1) % test_channels.length], displayer.getDoubleProperty());
				
				/////////////////// test channel names
				
				// set channel by name
				displayer.setPropertyName(test_channel_names[i]);
				// Setting by name must resolve to the same property object that the data type view
				// returned in setUp.
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
				assertEquals(displayer.getDoubleProperty(), test_channels[i]);	
				
				// set the same channel, name must stay
				displayer.setDoubleProperty(test_channels[i]);
				// Setting the object that was already selected by name must not change the stored
				// name.
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);	
				
				
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}

}
