/*
 * JUnit test of PatternPropertyDisplayer with the same round trip and name checks as the other
 * displayer tests. setUp starts a ChannelVelranoEngine and creates the displayer, and tearDown
 * destroys the engine. Because no property names are listed, the test exercises only engine setup
 * and teardown and the displayer's construction.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.PatternProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.PatternPropertyDisplayer;

import junit.framework.TestCase;

public class PatternPropertyDisplayerTest extends TestCase {
	
	protected VelranoEngine engine;
	protected PatternProperty[] test_channels;
	/**
	 * An empty name list gives a zero-length property array, so neither the setUp loop nor the
	 * test loop runs.
	 */
	protected String[] test_channel_names = {};
	protected PatternPropertyDisplayer displayer;

public PatternPropertyDisplayerTest(String arg0) {
	super(arg0);
}
	protected void setUp() throws Exception {

		try {

			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new PatternPropertyDisplayer();

			// create test channels
			test_channels = new PatternProperty[test_channel_names.length];
			for (int i = 0; i < test_channels.length; i++)
				test_channels[i] = DefaultDataTypeView.getDataTypeView().getPatternProperty(test_channel_names[i]);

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
	
	public void testPatternProperty()
	{
		try {
			
			// property tests
			for (int i = 0; i < test_channels.length; i++) {
				
				// set channel and read it back
				displayer.setPatternProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getPatternProperty());
				
				// set the same channel again, then switch to the next one
				displayer.setPatternProperty(test_channels[i]);
				displayer.setPatternProperty(test_channels[(i+1) % test_channels.length]);
				// The wrap-around index would be reached only if names were added to the list;
				// with none, this line never runs.
				assertEquals(test_channels[(i+1) % test_channels.length], displayer.getPatternProperty());

				/////////////////// test channel names
				
				// set channel by name
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
				assertEquals(displayer.getPatternProperty(), test_channels[i]);	
				
				// set the same channel, name must stay
				displayer.setPatternProperty(test_channels[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);	
				
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}

}
