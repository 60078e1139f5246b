package com.selbedor.velrano.displayers;

import velrano.datatypes.LongProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a long property, chosen by property or by name.
 */
public class LongPropertyDisplayer extends PropertyDisplayer {
    public LongProperty getLongProperty() {
        return (LongProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setLongProperty(LongProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getLongProperty(name);
    }
}
