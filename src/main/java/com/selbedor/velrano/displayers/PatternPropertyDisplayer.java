package com.selbedor.velrano.displayers;

import velrano.datatypes.PatternProperty;
import velrano.datatypes.TypelessProperty;
import velrano.datatypes.views.DefaultDataTypeView;

import com.selbedor.datatypes.DataExchangeException;

/**
 * Shows the live value of a bit pattern property, chosen by property or by name.
 */
public class PatternPropertyDisplayer extends PropertyDisplayer {
    public PatternProperty getPatternProperty() {
        return (PatternProperty) getProperty();
    }

    /** Shows the given property, or none for null. */
    public void setPatternProperty(PatternProperty property) {
        setProperty(property);
    }

    protected TypelessProperty lookup(String name) throws DataExchangeException {
        return DefaultDataTypeView.getDataTypeView().getPatternProperty(name);
    }
}
