package com.selbedor.velrano.displayers;

import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a property of any type, chosen by property or by name.
 */
public class TypelessPropertyDisplayer extends PropertyDisplayer {
    public TypelessProperty getTypelessProperty() {
        return getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setTypelessProperty(TypelessProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getProperty(name);
    }
}
