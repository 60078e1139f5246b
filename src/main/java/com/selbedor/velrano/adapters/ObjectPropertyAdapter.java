/*
 * Bridges an ObjectProperty to ObjectConsumer displayers. dispatchValue hands the latest value and
 * timestamp to one given consumer or broadcasts to all of them. getCharacteristics reads the
 * property's own characteristics and adds an editable flag. If that read fails, it logs a warning
 * and falls back to an empty map. On either path it adds a displayName taken from the identifier's
 * short name.
 */
package com.selbedor.velrano.adapters;

import velrano.core.defaults.MessageLogEntry;
import velrano.datatypes.ObjectProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.gui.displayers.ObjectConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Object-property adapter.
 * 
 */
public class ObjectPropertyAdapter extends TypelessPropertyAdapter {

	/**
	 * Consumer.
	 */
	private PropertyConsumer consumer;

	/**
	 * Constructor.
	 */
	public ObjectPropertyAdapter() {
		super(ObjectConsumer.class);
	}

	/*!
	 * @see TypelessPropertyAdapter#dispatchValue(DataConsumer)
	 */
	protected void dispatchValue(DataConsumer c) {
		if(getProperty()!=null) {
			try {
				// A given consumer is updated alone; null broadcasts to every registered consumer.
				if(c!=null) {
					((ObjectConsumer)c).updateValue(getProperty().getLatestValueUpdateTimestamp(), ((ObjectProperty)getProperty()).getLatestReceivedValue());
				}
				else {
				
					Object value = ((ObjectProperty)getProperty()).getLatestReceivedValue();
					long time = getProperty().getLatestValueUpdateTimestamp();					

					{
						// Value and timestamp are read once, so all consumers in this pass receive
						// the same object and time.
						DataConsumer[] d = this.getConsumers();
						int i;

						for(i=0; i<d.length; i++) {
							((ObjectConsumer)d[i]).updateValue(time, value);
						}
					}
				}
				
			} catch (Exception e) {
				// Exceptions are printed, not rethrown; one thrown in the loop skips the remaining
				// consumers.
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
			// Added only when the read succeeds, so the fallback map carries no editable entry.
			ch.put("editable", new Boolean(getProperty().isSettable()));
		} catch (DataExchangeException e) {
			// The failure is logged at WARNING level against the property field instead of
			// propagating.
			new MessageLogEntry(property, "Failed to read characteristic.",  e, Level.WARNING).dispatch();
			ch = new HashMap();
		}	
		// Runs on both the success and the fallback path, so displayName is always present.
		ch.put("displayName", getProperty().getIdentifier().getShortName());
		return ch;
    }

	/*!
	 * @see PropertyAdapter#getUserConsumer()
	 */
	protected DataConsumer getUserConsumer() {
		// Lazily built once and reused.
		if(consumer==null)
			consumer = new PropertyConsumer(this);
		return consumer;
	}

	
	/**
	 * Get the associated JavaBeans property.
	 */
	public ObjectProperty getObjectProperty() {
		return (ObjectProperty)getProperty();
	}

	/**
	 * Set the associated JavaBeans property.
	 */	
	public void setObjectProperty(ObjectProperty property) {
		super.setProperty(property);
	}

	public void setProperty(TypelessProperty property) {
		// Rejects non-ObjectProperty arguments with ClassCastException.
		super.setProperty((ObjectProperty)property);
	}
	
}
