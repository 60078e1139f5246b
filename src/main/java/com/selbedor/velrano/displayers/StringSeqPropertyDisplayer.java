package com.selbedor.velrano.displayers;

import velrano.datatypes.StringSeqProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a string sequence property, chosen by property or by name.
 */
public class StringSeqPropertyDisplayer extends PropertyDisplayer {
    public StringSeqProperty getStringSeqProperty() {
        return (StringSeqProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setStringSeqProperty(StringSeqProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getStringSeqProperty(name);
    }
}
