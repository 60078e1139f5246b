/*
 * Tests TypelessSeqPropertyDisplayer with two sequence channels of different element types, each
 * fetched through its own typed getter. setUp initializes a new engine and displayer. The test
 * alternates between the two channels to check that the property accessors and the name accessor
 * agree, and it ends by clearing the property with null.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.TypelessSeqProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.TypelessSeqPropertyDisplayer;

import junit.framework.TestCase;

public class TypelessSeqPropertyDisplayerTest extends TestCase {

	// engine to be used for connecting to the control system
	protected VelranoEngine engine;
	
	// channels to connect
	protected TypelessSeqProperty[] test_channels;
	/**
	 * The order matters: setUp fetches index 0 with the double-sequence getter and index 1 with
	 * the long-sequence getter.
	 */
	protected String[] test_channel_names = {
		"ROBOT_WHEELS/velocities",
		"ROBOT_WHEELS/positions"
		};

	// displayer to test
	protected TypelessSeqPropertyDisplayer displayer;

	public TypelessSeqPropertyDisplayerTest(String arg0) {
		super(arg0);
	}

	/**
	 * The array built here must follow the order of test_channel_names, because the test pairs
	 * channels[i] with names[i].
	 */
	protected void setUp() throws Exception {
		try
		{
			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new TypelessSeqPropertyDisplayer();
			test_channels = new TypelessSeqProperty[test_channel_names.length];
			// ROBOT_WHEELS/velocities is double seq
			// ROBOT_WHEELS/positions is integer seq
			test_channels = new TypelessSeqProperty[] {
				DefaultDataTypeView.getDataTypeView().getDoubleSeqProperty(test_channel_names[0]),
				DefaultDataTypeView.getDataTypeView().getLongSeqProperty(test_channel_names[1])
			};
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
			// Each test's engine is destroyed here, and an exception is turned into a failure.
			engine.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}

	/**
	 * Test for void setPropertyName(String) & void setTypelessSeqProperty(TypelessSeqProperty)
	 * & String getPropertyName() & TypelessSeqProperty getTypelessSeqProperty()
	 */
	public void testTypelessSeqProperty() {
		try
		{
			for (int i = 0; i < test_channels.length; i++)
			{
				displayer.setTypelessSeqProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getTypelessSeqProperty());
				displayer.setTypelessSeqProperty(test_channels[i]);
				// With 2 channels, (i+1) % 2 always picks the other one: i=0 gives 1 and i=1 gives
				// 0.
				displayer.setTypelessSeqProperty(test_channels[(i+1)%test_channels.length]);
				assertEquals(
					test_channels[(i+1)%test_channels.length], displayer.getTypelessSeqProperty());
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(
					displayer.getPropertyName(), test_channel_names[i]);
				// Setting the name must switch the held property back to the channel at index i,
				// even though that channel came from a typed getter.
				assertEquals(displayer.getTypelessSeqProperty(), test_channels[i]);
				displayer.setTypelessSeqProperty(test_channels[i]);
				assertEquals(displayer.getPropertyName(), test_channel_names[i]);
			}
			// Passing null must clear the property, and the getter must then return null.
			displayer.setTypelessSeqProperty(null);
			assertEquals(null, displayer.getTypelessSeqProperty());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}
}
