/*
 * Exercises TypelessPropertyDisplayer with channels of several value kinds, all fetched through
 * the untyped getProperty lookup. setUp initializes a new engine, creates the displayer and
 * resolves each name in order, so channel i matches name i. The test swaps between neighbouring
 * channels and checks that setting a property and setting a name each leave both accessors
 * agreeing.
 */
package com.selbedor.velrano.test;

import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.ChannelVelranoEngine;
import com.selbedor.velrano.displayers.TypelessPropertyDisplayer;

import junit.framework.TestCase;

public class TypelessPropertyDisplayerTest extends TestCase {

	// engine to be used for connecting to the control system
	protected VelranoEngine engine;
	
	// channels to connect
	protected TypelessProperty[] test_channels;
	/**
	 * These names mix scalar and sequence channels. Because the displayer is typeless, the test
	 * expects it to accept all eight.
	 */
	protected String[] test_channel_names = {
		"PSBEND_M.01/current", "PSBEND_M.01/readback", "PSBEND_M.01/status",
		"ROBOT_WHEELS/velocities", "ROBOT_WHEELS/positions",
		"ROBOT_ARM/axis_x", "ROBOT_ARM/axis_y", "ROBOT_ARM/axis_z"
		};

	// displayer to test
	protected TypelessPropertyDisplayer displayer;

	public TypelessPropertyDisplayerTest(String arg0) {
		super(arg0);
	}

	protected void setUp() throws Exception {
		try
		{
			engine = new ChannelVelranoEngine("TestCase");
			engine.initialize();
			displayer = new TypelessPropertyDisplayer();
			test_channels = new TypelessProperty[test_channel_names.length];
			// One lookup per name keeps test_channels aligned index by index with
			// test_channel_names.
			for (int i = 0; i < test_channels.length; i++)
				test_channels[i] =
					DefaultDataTypeView.getDataTypeView().getProperty(test_channel_names[i]);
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
			// tearDown runs after each test method and releases the engine that setUp created.
			engine.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.toString());
		}
	}

	/**
	 * Test for void setPropertyName(String) & void setTypelessProperty(TypelessProperty)
	 * & String getPropertyName() & TypelessProperty getTypelessProperty()
	 */
	public void testTypelessProperty() {
		try
		{
			for (int i = 0; i < test_channels.length; i++)
			{
				displayer.setTypelessProperty(test_channels[i]);
				assertEquals(test_channels[i], displayer.getTypelessProperty());
				displayer.setTypelessProperty(test_channels[i]);
				// The same property is set twice, then the next one is set. For i=7 of 8 the
				// modulo picks channel 0, so the getter must return channel 0.
				displayer.setTypelessProperty(test_channels[(i+1)%test_channels.length]);
				assertEquals(
					test_channels[(i+1)%test_channels.length], displayer.getTypelessProperty());
				displayer.setPropertyName(test_channel_names[i]);
				assertEquals(
					displayer.getPropertyName(), test_channel_names[i]);
				// Setting the name must resolve to the same property the lookup returned for that
				// name, or this equality fails.
				assertEquals(displayer.getTypelessProperty(), test_channels[i]);
				displayer.setTypelessProperty(test_channels[i]);
				// Resetting the property to channel i must keep the name that was just set.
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
