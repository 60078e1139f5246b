/*
 * Bridges a PatternProperty, whose values are BitSets, to PatternConsumer displayers.
 * dispatchValue sends the latest bit pattern and timestamp to one given consumer, or to every
 * registered consumer when given null. getCharacteristics combines the property's characteristics
 * with an editable flag. A failed read is logged as a warning and replaced by an empty map. In
 * every case displayName is then added from the identifier's short name.
 */
package com.selbedor.velrano.adapters;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.PatternProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.gui.displayers.PatternConsumer;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Pattern-property adapter.
 * 
 */
public class PatternPropertyAdapter extends TypelessPropertyAdapter {

	/**
	 * Consumer.
	 */
	private PropertyConsumer consumer;

	/**
	 * Constructor.
	 */
	public PatternPropertyAdapter() {
		super(PatternConsumer.class);
	}
	
	/*!
	 * @see TypelessPropertyAdapter#dispatchValue(DataConsumer)
	 */
	protected void dispatchValue(DataConsumer c) {
		if(getProperty()!=null) {
			try {
				// An explicit consumer gets only its own update; null selects the broadcast.
				if(c!=null) {
					((PatternConsumer)c).updateValue(getProperty().getLatestValueUpdateTimestamp(), ((PatternProperty)getProperty()).getLatestReceivedValue());
				}
				else
				{
                    BitSet value = ((PatternProperty)getProperty()).getLatestReceivedValue();
                    long time = getProperty().getLatestValueUpdateTimestamp();						

                    {
                        // Reading once before the loop means every consumer gets the same BitSet
                        // reference and timestamp in this pass.
                        DataConsumer[] d = this.getConsumers();
                        int i;
						
                        for(i=0; i<d.length; i++) {
                            ((PatternConsumer)d[i]).updateValue(time, value);
                        }
                    }					
				}
				
			} catch (Exception e) {
				// Exceptions are printed and swallowed; one thrown during the loop stops delivery
				// to later consumers.
				e.printStackTrace();
			}
		}
	}
	
	/*!
	 * @see TypelessPropertyAdapter#getCharacteristics(String[])
	 */
	protected Map getCharacteristics(String [] names) {
		Map ch = null;
		try {
			ch = getProperty().getCharacteristics(names);
			// Present only when characteristics were read successfully; the fallback map lacks it.
			ch.put("editable", new Boolean(getProperty().isSettable()));
		} catch (DataExchangeException e) {
			// A DataExchangeException is reported as a WARNING log entry for the property field
			// rather than thrown.
			new MessageLogEntry(property, "Failed to read characteristic.",  e, Level.WARNING).dispatch();
			ch = new HashMap();
		}	
		// Executed after both branches, so the result always contains displayName.
		ch.put("displayName", getProperty().getIdentifier().getShortName());
		return ch;
    }
	
	/*!
	 * @see PropertyAdapter#getUserConsumer()
	 */	
	protected DataConsumer getUserConsumer() {
		// A single PropertyConsumer is created on first call and returned thereafter.
		if(consumer==null)
			consumer = new PropertyConsumer(this);
		return consumer;
	}
    


	
	/**
	 * Set the associated JavaBeans property.
	 */	
	public void setPatternProperty(PatternProperty property) {
		super.setProperty(property);
	}


	/**
	 * Get the associated JavaBeans property.
	 */	
	public PatternProperty getPatternProperty() {
		return (PatternProperty)getProperty();
	}


	public void setProperty(TypelessProperty property) {
		// The cast makes non-PatternProperty arguments fail with ClassCastException before
		// storage.
		super.setProperty((PatternProperty)property);
	}
}
