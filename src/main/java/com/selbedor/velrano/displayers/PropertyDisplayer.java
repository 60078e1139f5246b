package com.selbedor.velrano.displayers;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import velrano.datatypes.DoubleProperty;
import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.LongProperty;
import velrano.datatypes.LongSeqProperty;
import velrano.datatypes.ObjectProperty;
import velrano.datatypes.PatternProperty;
import velrano.datatypes.StringProperty;
import velrano.datatypes.StringSeqProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.gui.displayers.DoubleConsumer;
import com.selbedor.gui.displayers.DoubleSeqConsumer;
import com.selbedor.gui.displayers.LongConsumer;
import com.selbedor.gui.displayers.LongSeqConsumer;
import com.selbedor.gui.displayers.ObjectConsumer;
import com.selbedor.gui.displayers.PatternConsumer;
import com.selbedor.velrano.adapters.DoublePropertyAdapter;
import com.selbedor.velrano.adapters.DoubleSeqPropertyAdapter;
import com.selbedor.velrano.adapters.LongPropertyAdapter;
import com.selbedor.velrano.adapters.LongSeqPropertyAdapter;
import com.selbedor.velrano.adapters.ObjectPropertyAdapter;
import com.selbedor.velrano.adapters.PatternPropertyAdapter;
import com.selbedor.velrano.adapters.TypelessPropertyAdapter;

/**
 * Base of the property displayers: a label showing the live value of one property, chosen by
 * property or by its full name. The value comes through the adapter of the property's type; a
 * string property, which has none, is read again at each value change.
 */
public abstract class PropertyDisplayer extends JPanel implements DoubleConsumer, DoubleSeqConsumer,
        LongConsumer, LongSeqConsumer, ObjectConsumer, PatternConsumer {
    private final JLabel label = new JLabel(" ");
    private TypelessProperty property;
    private String propertyName;
    private TypelessPropertyAdapter adapter;
    private final DynamicValueListener listener = new DynamicValueListener() {
        public void valueChanged(AbstractDynamicValueEvent e) {
            showRead();
        }

        public void valueUpdated(AbstractDynamicValueEvent e) {
            showRead();
        }

        public void valueErrorResponse(AbstractDynamicValueEvent e) {
        }

        public void valueTimelagStarts(AbstractDynamicValueEvent e) {
        }

        public void valueTimelagStops(AbstractDynamicValueEvent e) {
        }

        public void valueTimeoutStarts(AbstractDynamicValueEvent e) {
        }

        public void valueTimeoutStops(AbstractDynamicValueEvent e) {
        }
    };

    protected PropertyDisplayer() {
        super(new BorderLayout());
        add(label, BorderLayout.CENTER);
    }

    /** The full name of the property shown, e.g. "PSBEND_M.01/current", or null. */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Shows the property of that name, or none for null.
     * @throws DataExchangeException when the running engine has no such property of this
     * displayer's type
     */
    public void setPropertyName(String name) throws DataExchangeException {
        bind(name == null ? null : lookup(name), name);
    }

    /** The property of that name, of this displayer's type, from DefaultDataTypeView. */
    protected abstract TypelessProperty lookup(String name) throws DataExchangeException;

    protected TypelessProperty getProperty() {
        return property;
    }

    /** Shows the given property, or none for null; the property name follows it. */
    protected void setProperty(TypelessProperty p) {
        if (p != property)
            bind(p, p == null ? null : p.getIdentifier().getName());
    }

    private synchronized void bind(TypelessProperty p, String name) {
        propertyName = name;
        if (p == property)
            return;
        if (adapter != null) {
            adapter.removeConsumer(this);
            adapter.setProperty(null);
        } else if (property != null)
            property.removeDynamicValueListener(listener);
        property = p;
        adapter = createAdapter(p);
        show("");
        if (adapter != null) {
            adapter.setProperty(p);
            adapter.addConsumer(this);
        } else if (p != null) {
            p.addDynamicValueListener(listener);
            showRead();
        }
    }

    /** A new adapter of the property's type, or null when the property has no adapter. */
    private static TypelessPropertyAdapter createAdapter(TypelessProperty p) {
        if (p instanceof DoubleProperty)
            return new DoublePropertyAdapter();
        if (p instanceof LongProperty)
            return new LongPropertyAdapter();
        if (p instanceof DoubleSeqProperty)
            return new DoubleSeqPropertyAdapter();
        if (p instanceof LongSeqProperty)
            return new LongSeqPropertyAdapter();
        if (p instanceof PatternProperty)
            return new PatternPropertyAdapter();
        if (p instanceof ObjectProperty)
            return new ObjectPropertyAdapter();
        return null;
    }

    /** Reads and shows the value of a string or string sequence property. */
    private void showRead() {
        TypelessProperty p = property;
        try {
            if (p instanceof StringProperty)
                show(((StringProperty) p).getValue());
            else if (p instanceof StringSeqProperty)
                show(Arrays.toString(((StringSeqProperty) p).getValue()));
        } catch (DataExchangeException e) {
            show(e.getMessage());
        }
    }

    private void show(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                label.setText(text);
            }
        });
    }

    public void updateValue(long timestamp, double value) {
        show(String.valueOf(value));
    }

    public void updateValue(long timestamp, double[] value) {
        show(Arrays.toString(value));
    }

    public void updateValue(long timestamp, long value) {
        show(String.valueOf(value));
    }

    public void updateValue(long timestamp, long[] value) {
        show(Arrays.toString(value));
    }

    public void updateValue(long timestamp, Object value) {
        show(String.valueOf(value));
    }

    public void updateValue(long timestamp, BitSet value) {
        show(String.valueOf(value));
    }
}
