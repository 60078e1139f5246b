package com.selbedor.velrano.displayers;

import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a double sequence property, chosen by property or by name.
 */
public class DoubleSeqPropertyDisplayer extends PropertyDisplayer {
    public DoubleSeqProperty getDoubleSeqProperty() {
        return (DoubleSeqProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setDoubleSeqProperty(DoubleSeqProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getDoubleSeqProperty(name);
    }
}
