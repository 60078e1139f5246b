package com.selbedor.velrano.displayers;

import velrano.datatypes.TypelessSeqProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a double or long sequence property, chosen by property or by name.
 */
public class TypelessSeqPropertyDisplayer extends PropertyDisplayer {
    public TypelessSeqProperty getTypelessSeqProperty() {
        return (TypelessSeqProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setTypelessSeqProperty(TypelessSeqProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getProperty(name, TypelessSeqProperty.class);
    }
}
