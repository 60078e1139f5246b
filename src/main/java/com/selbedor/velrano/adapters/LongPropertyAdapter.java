/*
 * Bridges a LongProperty to LongConsumer displayers. dispatchValue delivers the latest value and
 * timestamp to one given consumer, or broadcasts to all registered ones and then checks the value
 * against a min/max watchdog. The bounds start at the full long range and change only when
 * getCharacteristics reads minimum or maximum entries.
 */
package com.selbedor.velrano.adapters;

import velrano.datatypes.LongProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.gui.displayers.LongConsumer;

import java.util.Map;

/**
 * Long-property adapter.
 *
 */
public class LongPropertyAdapter extends TypelessPropertyAdapter {

	/**
	 * Consumer.
	 */
	private PropertyConsumer consumer;

	/**
	 * Minimal and maximal allowed values for the property.
	 * Used for watchdog functionality.
	 */
	private long min = Long.MIN_VALUE;
	/**
	 * With these defaults no long value can trigger a warning.
	 */
	private long max = Long.MAX_VALUE;

	/**
	 * Constructor.
	 */
	public LongPropertyAdapter() {
		super(LongConsumer.class);
	}

	/*!
	 * @see TypelessPropertyAdapter#dispatchValue(DataConsumer)
	 */
	protected void dispatchValue(DataConsumer c) {
		if(getProperty()!=null) {
			try {
				// A single target gets the update without any range check; null selects the
				// broadcast path.
				if(c!=null) {
					((LongConsumer)c).updateValue(getProperty().getLatestValueUpdateTimestamp(), ((LongProperty)getProperty()).getLatestReceivedValue());
				}
				else {
					long value = ((LongProperty)getProperty()).getLatestReceivedValue();
					long time = getProperty().getLatestValueUpdateTimestamp();

					{
						DataConsumer[] d = this.getConsumers();
						int i;

						for(i=0; i<d.length; i++) {
							((LongConsumer)d[i]).updateValue(time, value);
						}

						// warn when the value leaves the allowed range

						if ( value > max ) {

							// Strict comparison: with max 100, a value of 100 is accepted and 101
							// raises "Value too high."
							dispatchState("Warning", time, "Value too high.");

						} else if ( value < min ) {

							dispatchState("Warning", time, "Value too low.");

						}

			        }
				}

			} catch (Exception e) {
				// Failures are printed and not rethrown; an exception inside the loop stops
				// delivery to the remaining consumers.
				e.printStackTrace();
			}
		}
	}

	/*!
	 * @see TypelessPropertyAdapter#getCharacteristics(String[])
	 */
	protected Map getCharacteristics(String [] names) {
		Map ch = AdapterUtilities.extractLongPropertyCharacteristics(getLongProperty(), names);

		Object temp;
		temp = ch.get("minimum");
		// Bounds are converted with longValue, which truncates toward zero for fractional numbers,
		// so a minimum stored as 9.7 becomes 9; missing keys keep the earlier bound.
		if (temp != null) min = ((Number)temp).longValue();
		temp = ch.get("maximum");
	    if (temp != null) max = ((Number)temp).longValue();

		return ch;
    }

	/*!
	 * @see PropertyAdapter#getUserConsumer()
	 */
	protected DataConsumer getUserConsumer() {
		// Lazily created once, then returned on every call.
		if(consumer==null)
			consumer = new PropertyConsumer(this);
		return consumer;
	}

	/**
	 * Set the associated JavaBeans property.
	 */
	public void setLongProperty(LongProperty property) {
		super.setProperty(property);
	}


	/**
	 * Get the associated JavaBeans property.
	 */
	public LongProperty getLongProperty() {
		return (LongProperty)getProperty();
	}

	public void setProperty(TypelessProperty property) {
		// Rejects non-LongProperty arguments with ClassCastException.
		super.setProperty((LongProperty)property);
	}
}
