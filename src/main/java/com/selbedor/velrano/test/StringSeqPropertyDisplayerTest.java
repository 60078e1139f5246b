/*
 * Checks how a StringSeqPropertyDisplayer handles its StringSeqProperty and property-name
 * accessors, and whether it accepts null to clear the property. Each test gets a newly initialized
 * engine and displayer from setUp, and tearDown destroys that engine afterwards.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.StringSeqProperty;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.StringSeqPropertyDisplayer;

import junit.framework.TestCase;

public class StringSeqPropertyDisplayerTest extends TestCase {

	// engine to be used for connecting to the control system
	protected VelranoEngine engine;
	
	// channels to connect
	protected StringSeqProperty[] test_channels;
	/**
	 * Left empty, and setUp assigns a zero-length channel array directly, so the loop below runs
	 * no iterations.
	 */
	protected String[] test_channel_names = {};

	// displayer to test
	protected StringSeqPropertyDisplayer displayer;

	public StringSeqPropertyDisplayerTest(String arg0) {
		super(arg0);
	}

	protected void setUp() throws Exception {
		try
		{
			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new StringSeqPropertyDisplayer();
			test_channels = new StringSeqProperty[0];
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}

	protected void tearDown() throws Exception {
		try
		{
			// The engine is built per test, so it is destroyed per test. A failure here becomes a
			// JUnit failure rather than being ignored.
			engine.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}

	/**
	 * Test for void setPropertyName(String) & void setStringSeqProperty(StringSeqProperty)
	 * & String getPropertyName() & StringSeqProperty getStringSeqProperty()
	 */
	public void testStringSeqProperty() {
		try
		{
			for (int i = 0; i < test_channels.length; i++)
			{
				displayer.setStringSeqProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getStringSeqProperty());
				displayer.setStringSeqProperty(test_channels[i]);
				// The successor index wraps through the modulo. With 2 channels, i=1 switches to
				// index 0.
				displayer.setStringSeqProperty(test_channels[(i+1)%test_channels.length]);
				assertEquals(
					test_channels[(i+1)%test_channels.length], displayer.getStringSeqProperty());
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(
					displayer.getPropertyName(), test_channel_names[i]);
				// After the name is set, the displayer must hold the property that the channel at
				// the same index refers to.
				assertEquals(displayer.getStringSeqProperty(), test_channels[i]);
				displayer.setStringSeqProperty(test_channels[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
			}
			// Once the loop finishes, passing null must clear the property, so the getter returns
			// null and not the last channel that was set.
			displayer.setStringSeqProperty(null);
			assertEquals(null, displayer.getStringSeqProperty());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}
}
