package com.selbedor.velrano.displayers;

import velrano.datatypes.DoubleProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a double property, chosen by property or by name.
 */
public class DoublePropertyDisplayer extends PropertyDisplayer {
    public DoubleProperty getDoubleProperty() {
        return (DoubleProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setDoubleProperty(DoubleProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getDoubleProperty(name);
    }
}
