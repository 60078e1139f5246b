package com.selbedor.velrano.displayers;

import velrano.datatypes.StringProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a string property, chosen by property or by name.
 */
public class StringPropertyDisplayer extends PropertyDisplayer {
    public StringProperty getStringProperty() {
        return (StringProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setStringProperty(StringProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getStringProperty(name);
    }
}
