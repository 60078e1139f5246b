/*
 * Tests SimpleSlider's format, range and value accessors, and that the text field inside it and
 * the slider value stay in step both ways. setUp builds a fresh slider per test and finds its text
 * field among its direct child components.
 */
package com.selbedor.databush.test;

import com.selbedor.databush.gui.SimpleSlider;

import java.awt.Component;

import javax.swing.JTextField;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class SimpleSliderTest extends TestCase {

    /**
     * Component to test.
     */
    private SimpleSlider slider;
    private JTextField field;

    /**
     * Constructor for SimpleSliderTest.
     * @param arg0
     */
    public SimpleSliderTest(String arg0) {
        super(arg0);
    }

    public static void main(String[] args) {
        TestRunner.run(SimpleSliderTest.class);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        slider = new SimpleSlider();
        Component []c = slider.getComponents();
        // Only direct children are searched, and the last JTextField found wins. If there is none,
        // field stays null and testSetValue fails with a NullPointerException.
        for (int i = 0; i < c.length; i++) {
            if (c[i] instanceof JTextField)
                field = (JTextField)c[i];
        }
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        slider = null;
    }

    public void testCustomization() {
        slider.setFormat("%5.3f");
        assertEquals("%5.3f", slider.getFormat());
        slider.setMaximum(12.34);
        // A delta of 0 requires the exact double back, so the setters must not round or clamp
        // these values.
        assertEquals(slider.getMaximum(), 12.34, 0);
        slider.setMinimum(-12.34);
        assertEquals(slider.getMinimum(), -12.34, 0);
        slider.setValue(1.11);
        assertEquals(slider.getValue(), 1.11, 0);
    }

    public void testSetValue() {
        slider.setFormat("%5.3f");
        slider.setMaximum(12.34);
        slider.setMinimum(-12.34);
        slider.setValue(1.23);
        assertEquals(slider.getValue(), 1.23, 0);
        // The format "%5.3f" renders 1.23 as "1.230", five characters, so the field must show the
        // formatted value.
        assertEquals("1.230", field.getText());
        field.setText("3.21");
        // The value is checked right after setText, with no action event fired, so editing the
        // field must update the slider by itself.
        assertEquals(3.21, slider.getValue(), 0);
    }

}
