package com.selbedor.databush.gui;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A slider with a text field for a double value between a minimum and a maximum. Moving the
 * slider or editing the text changes the value at once; the text shows the value in a printf
 * format (always with a '.' decimal separator).
 */
public class SimpleSlider extends JPanel {
    /** The number of slider steps between minimum and maximum. */
    private static final int STEPS = 1000;

    private final JSlider slider = new JSlider(0, STEPS, 0);
    private final JTextField field = new JTextField(8);
    private String format = "%.2f";
    private double minimum = 0;
    private double maximum = 100;
    private double value = 0;
    /** True while this class moves the slider or writes the text itself, so that no echo follows. */
    private boolean updating;

    public SimpleSlider() {
        super(new BorderLayout());
        add(slider, BorderLayout.CENTER);
        add(field, BorderLayout.EAST);
        slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!updating) {
                    value = minimum + (maximum - minimum) * slider.getValue() / STEPS;
                    showText();
                }
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        showText();
    }

    /** Takes the value from the text; unparsable or empty text leaves the value as it is. */
    private void textChanged() {
        if (updating)
            return;
        try {
            value = Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException e) {
            return;
        }
        showSlider();
    }

    private void showText() {
        updating = true;
        try {
            field.setText(String.format(Locale.US, format, value));
        } finally {
            updating = false;
        }
    }

    private void showSlider() {
        updating = true;
        try {
            slider.setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
        } finally {
            updating = false;
        }
    }

    /** The printf format of the text, e.g. "%5.3f". */
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
        showText();
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
        showSlider();
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
        showSlider();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        showText();
        showSlider();
    }
}
