/*
 * Bridges a DoubleSeqProperty to DoubleSeqConsumer displayers. dispatchValue sends the latest
 * double array with its timestamp to one given consumer, or to every registered consumer when none
 * is given. No range watchdog is kept, and characteristics come straight from AdapterUtilities.
 */
package com.selbedor.velrano.adapters;

import velrano.datatypes.DoubleSeqProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.gui.displayers.DoubleSeqConsumer;

import java.util.Map;

/**
 * DoubleSeq-property adapter.
 */
public class DoubleSeqPropertyAdapter extends TypelessPropertyAdapter {
	
	/**
	 * Consumer.
	 */
	private PropertyConsumer consumer;	

	/**
	 * Constructor.
	 */
	public DoubleSeqPropertyAdapter() {
		super(DoubleSeqConsumer.class);
	}
	
	/*!
	 * @see TypelessPropertyAdapter#dispatchValue(DataConsumer)
	 */
	protected void dispatchValue(DataConsumer c) {
		if(getProperty()!=null) {
			try {
				// A non-null consumer receives only its own update; null means a broadcast.
				if(c!=null) {
					((DoubleSeqConsumer)c).updateValue(getProperty().getLatestValueUpdateTimestamp(), ((DoubleSeqProperty)getProperty()).getLatestReceivedValue());
				}
				else {
                    double[] value = ((DoubleSeqProperty)getProperty()).getLatestReceivedValue();
                    long time = getProperty().getLatestValueUpdateTimestamp();						

                    {
                        // Value and timestamp are read once before the loop, so all consumers get
                        // the same array reference and time in this pass.
                        DataConsumer[] d = this.getConsumers();
                        int i;
						
                        for(i=0; i<d.length; i++) {
                            ((DoubleSeqConsumer)d[i]).updateValue(time, value);
                        }
                    }
				}				
				
			} catch (Exception e) {
				// Exceptions are printed and swallowed; one thrown mid-loop skips the remaining
				// consumers for this dispatch.
				e.printStackTrace();
			}
		}
	}
	
	/*!
	 * @see TypelessPropertyAdapter#getCharacteristics(String[])
	 */
	protected Map getCharacteristics(String [] names) {
		return AdapterUtilities.extractDoubleSeqPropertyCharacteristics(getDoubleSeqProperty(), names);
    }
	
	/*!
	 * @see PropertyAdapter#getUserConsumer()
	 */	
	protected DataConsumer getUserConsumer() {
		// A single PropertyConsumer is created lazily and reused.
		if(consumer==null)
			consumer = new PropertyConsumer(this);
		return consumer;
	}
	
	/**
	 * Set the associated JavaBeans property.
	 */	
	public void setDoubleSeqProperty(DoubleSeqProperty property) {
		super.setProperty(property);
	}


	/**
	 * Get the associated JavaBeans property.
	 */	
	public DoubleSeqProperty getDoubleSeqProperty() {
		return (DoubleSeqProperty)getProperty();
	}

	public void setProperty(TypelessProperty property) {
		// Casting rejects any other property type with ClassCastException before it is stored.
		super.setProperty((DoubleSeqProperty)property);
	}
}
