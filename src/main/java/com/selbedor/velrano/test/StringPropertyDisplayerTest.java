/*
 * Tests that a StringPropertyDisplayer keeps its held StringProperty and its property name in
 * step. Before each test, setUp builds a new ChannelVelranoEngine, initializes it, creates a new
 * displayer and looks up one channel per name through DefaultDataTypeView. After each test,
 * tearDown destroys that engine.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.StringProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.StringPropertyDisplayer;

import junit.framework.TestCase;

public class StringPropertyDisplayerTest extends TestCase {

	// engine to be used for connecting to the control system
	protected VelranoEngine engine;
	
	// channels to connect
	protected StringProperty[] test_channels;
	/**
	 * This array is empty, so setUp builds a zero-length channel array and the test loop runs no
	 * iterations.
	 */
	protected String[] test_channel_names = {};

	// displayer to test
	protected StringPropertyDisplayer displayer;

	public StringPropertyDisplayerTest(String arg0) {
		super(arg0);
	}

	protected void setUp() throws Exception {
		try
		{
			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new StringPropertyDisplayer();
			test_channels = new StringProperty[test_channel_names.length];
			// Channels are looked up after engine.initialize(), one per name, so test_channels[i]
			// always pairs with test_channel_names[i].
			for (int i = 0; i < test_channels.length; i++)
				test_channels[i] =
					DefaultDataTypeView.getDataTypeView().getStringProperty(test_channel_names[i]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// fail reports any setup exception as a JUnit failure carrying the exception text.
			fail(e.toString());
		}
	}

	protected void tearDown() throws Exception {
		try
		{
			engine.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}

	/**
	 * Test for void setPropertyName(String) & void setStringProperty(StringProperty)
	 * & String getPropertyName() & StringProperty getStringProperty()
	 */
	public void testStringProperty() {
		try
		{
			for (int i = 0; i < test_channels.length; i++)
			{
				displayer.setStringProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getStringProperty());
				displayer.setStringProperty(test_channels[i]);
				// (i+1) % length wraps the last index to 0. With 3 channels, i=2 switches to
				// channel 0. The assertion that follows checks that the later set replaces the
				// earlier one.
				displayer.setStringProperty(test_channels[(i+1)%test_channels.length]);
				assertEquals(
					test_channels[(i+1)%test_channels.length], displayer.getStringProperty());
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(
					displayer.getPropertyName(), test_channel_names[i]);
				// Setting only the name must also switch the held property back to the channel
				// looked up under that name.
				assertEquals(displayer.getStringProperty(), test_channels[i]);
				displayer.setStringProperty(test_channels[i]);
				// In the other direction, setting the property must leave the matching name in
				// place.
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}
}
