/*
 * JUnit test of LongPropertyDisplayer with one named long property, resolved through the default
 * data type view on a fresh ChannelVelranoEngine. It checks that the property set is the one
 * returned, and that the property name stays in step whether it is set by name or by object.
 * tearDown destroys the engine.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.LongProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.LongPropertyDisplayer;

import junit.framework.TestCase;

public class LongPropertyDisplayerTest extends TestCase {
	
	protected VelranoEngine engine;
	protected LongProperty[] test_channels;
	/**
	 * A single entry makes (i+1) % 1 equal 0, so the switch step selects the same property again.
	 */
	protected String[] test_channel_names = { "PSBEND_M.01/status" };
	protected LongPropertyDisplayer displayer;

public LongPropertyDisplayerTest(String arg0) {
	super(arg0);
}
	protected void setUp() throws Exception {

		try {

			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new LongPropertyDisplayer();

			// create test channels
			test_channels = new LongProperty[test_channel_names.length];
			for (int i = 0; i < test_channels.length; i++)
				test_channels[i] = DefaultDataTypeView.getDataTypeView().getLongProperty(test_channel_names[i]);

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
	
	public void testLongProperty()
	{
		try {
			
			// property tests
			for (int i = 0; i < test_channels.length; i++) {
				
				// set channel and read it back
				displayer.setLongProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getLongProperty());
				
				// set the same channel again, then switch to the next one
				displayer.setLongProperty(test_channels[i]);
				displayer.setLongProperty(test_channels[(i+1) % test_channels.length]);
				assertEquals(test_channels[(i+1) % test_channels.length], displayer.getLongProperty());

				/////////////////// test channel names
				
				// set channel by name
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
				// Setting by name must resolve to the same object that the data type view returned
				// in setUp.
				assertEquals(displayer.getLongProperty(), test_channels[i]);	
				
				// set the same channel, name must stay
				displayer.setLongProperty(test_channels[i]);
				// Setting the already selected object must not change the stored name.
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);	
				
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}

}
