/*
 * Bridges a DoubleProperty to DoubleConsumer displayers. dispatchValue sends the latest value and
 * its timestamp either to one given consumer or to every registered consumer. On the broadcast
 * path it also raises a warning state when the value leaves an allowed range. That range starts
 * unbounded and is narrowed only when getCharacteristics finds minimum or maximum entries, so
 * warnings depend on the characteristics having been read first.
 */
package com.selbedor.velrano.adapters;

import velrano.datatypes.DoubleProperty;
import velrano.datatypes.TypelessProperty;

import com.selbedor.gui.displayers.DataConsumer;
import com.selbedor.gui.displayers.DoubleConsumer;

import java.util.Map;

/**
 * Double-property adapter.
 *
 */
public class DoublePropertyAdapter extends TypelessPropertyAdapter {

	/**
	 * Consumer.
	 */
	private PropertyConsumer consumer;

	/**
	 * Minimal and maximal allowed values for the property.
	 * Used for watchdog functionality.
	 */
	private double min = -Double.MAX_VALUE;
	/**
	 * These defaults keep the watchdog silent for every finite value; -Double.MAX_VALUE is the
	 * lowest finite double.
	 */
	private double max = Double.MAX_VALUE;

	/**
	 * Constructor.
	 */
	public DoublePropertyAdapter() {
		super(DoubleConsumer.class);
	}

	/*!
	 * @see TypelessPropertyAdapter#dispatchValue(DataConsumer)
	 */
	protected void dispatchValue(DataConsumer c) {
		if(getProperty()!=null) {
			try {
				// A given consumer gets only its own update and no range check; a null argument
				// means a broadcast to all registered consumers.
				if(c!=null) {
					((DoubleConsumer)c).updateValue(getProperty().getLatestValueUpdateTimestamp(), ((DoubleProperty)getProperty()).getLatestReceivedValue());
				}
				else {
					DoubleProperty dp = (DoubleProperty)getProperty();

					double value = dp.getLatestReceivedValue();
					long time = dp.getLatestValueUpdateTimestamp();

					{
						DataConsumer[] d = this.getConsumers();
						int i;

						for(i=0; i<d.length; i++) {
							((DoubleConsumer)d[i]).updateValue(time, value);
						}

						// warn when the value leaves the allowed range

						if ( value > max ) {

							// Comparisons are strict and run after every consumer has been
							// updated: with max 10.0, a value of 10.0 passes and 12.5 warns, while
							// NaN fails both tests and never warns.
							dispatchState("Warning", time, "Value too high.");

						} else if ( value < min ) {

							dispatchState("Warning", time, "Value too low.");

						}

			        }
				}

			} catch (Exception e) {
				// Any exception is printed and not rethrown, including a failed cast or one thrown
				// by a consumer; one thrown mid-loop leaves later consumers without this update.
				e.printStackTrace();
			}
		}
	}

	/*!
	 * @see TypelessPropertyAdapter#getCharacteristics(String[])
	 */
	protected Map getCharacteristics(String [] names) {
		Map ch = AdapterUtilities.extractDoublePropertyCharacteristics(getDoubleProperty(), names);

		Object temp;
		temp = ch.get("minimum");
		// Reading characteristics also refreshes the watchdog bounds from any Number stored under
		// these keys; a key that is absent keeps the previous bound.
		if (temp != null) min = ((Number)temp).doubleValue();
		temp = ch.get("maximum");
	    if (temp != null) max = ((Number)temp).doubleValue();

		return ch;
    }

	/*!
	 * @see PropertyAdapter#getUserConsumer()
	 */
	protected DataConsumer getUserConsumer() {
		// Created on first request and reused afterwards.
		if(consumer==null)
			consumer = new PropertyConsumer(this);
		return consumer;
	}

	/**
	 * Set the associated JavaBeans property.
	 */
	public void setDoubleProperty(DoubleProperty property) {
		super.setProperty(property);
	}


	/**
	 * Get the associated JavaBeans property.
	 */
	public DoubleProperty getDoubleProperty() {
		return (DoubleProperty)getProperty();
	}

	public void setProperty(TypelessProperty property) {
		// The cast makes a non-DoubleProperty argument fail with ClassCastException before the
		// superclass sees it; null passes through.
		super.setProperty((DoubleProperty)property);
	}
}
