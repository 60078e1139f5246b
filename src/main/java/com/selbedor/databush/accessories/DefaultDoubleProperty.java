package com.selbedor.databush.accessories;

import velrano.datatypes.VelranoDataExchangeException;
import velrano.datatypes.DoubleProperty;
import velrano.engine.Request;

import com.selbedor.datatypes.DataAccess;
import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.IllegalViewException;
import com.selbedor.util.ListenerList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Local double property: value, limits, units and characteristics are kept in fields. Setting the
 * value notifies PropertyChangeListeners directly.
 */
public class DefaultDoubleProperty extends DefaultProperty implements DoubleProperty {

    protected double value = 0;
    protected double max = 100;
    /**
     * By default the range is -100 to 100 and the units are "A".
     */
    protected double min = -100;
    protected long latestReceivedTimestamp = 0;
    protected ListenerList listeners = new ListenerList(PropertyChangeListener.class);

    protected HashMap characteristics = new HashMap();
    protected String units = "A";
    protected String description = "DoubleProperty";

    public DefaultDoubleProperty() {
        super();
        // The "format" characteristic starts as "%.3f". getFormat does not read it and always
        // returns "%6.4f".
        characteristics.put("format", "%.3f");
    }
    
    /**
     * Takes max before min, and does not check that min <= max or that value lies in the range.
     */
    public DefaultDoubleProperty(String name, String description, String units, double value, double max, double min) {
        super();
        this.name = name;
        this.description = description;
        this.units = units;
        this.value = value;
        this.max = max;
        this.min = min;
        characteristics.put("format", "%.3f");
    }

    /**
     * Adds the specified property change listener to the list
     * of listeners that will be notified when this property
     * changes its value.
     *
     * There is no limit to the number of listeners. If there are several equal listeners,
     * an equal number of calls to removePropertyChangeListener
     * is needed to remove them all.
     *
     * @param l the property change listener being added
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        listeners.add(l);
    }

    /**
     * Fire PropertyChangeEvent on  PropertyChangeListeners.
     * @param p PropertyChangeEvent to be fired
     */
    public void fireValueChanged(PropertyChangeEvent p) {
        // If one listener throws, the error is printed and the remaining listeners are still
        // notified.
        PropertyChangeListener[] l = (PropertyChangeListener[]) listeners.toArray();
        for (int i = 0; i < l.length; i++) {
            try {
                l[i].propertyChange(p);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Returns timestamp marking the latest change of value.
     * @return long timestamp marking the latest change of value
     */
    public long getLatestChangeTimestamp() {
        // The latest-change and latest-received timestamps share one field.
        return latestReceivedTimestamp;
    }

    /**
     * Returns the last known value of this double property.
     * @return Object.
     */
    public Object getLatestReceivedAsObject() {
        return new Double(value);
    }

    /**
     * Returns timestamp marking the latest reception of value.
     * @return long timestamp marking the latest reception of value.
     */
    public long getLatestReceivedTimestamp() {
        return latestReceivedTimestamp;
    }

    /**
     * Returns the last received value of this double property.
     * @return double value of this double property.
     */
    public double getLatestReceivedValue() {
        return value;
    }

    /**
     * Removes the specified property change listener from the list
     * of listeners that will be notified when this property
     * changes.
     *
     * If the listener is successfully removed, an equal listener
     * remains in the list (if there was such).
     *
     * @param l property change listener being removed
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        listeners.remove(l);
    }

    /**
     * Allows to set a timestamp marking the latest reception of value.
     * @param newLatestReceivedTimestamp long timestamp marking the latest reception of value
     */
    public void setLatestReceivedTimestamp(long newLatestReceivedTimestamp) {
        // Neither this setter nor setLatestReceivedValue fires an event, and setting the value
        // does not touch the timestamp.
        latestReceivedTimestamp = newLatestReceivedTimestamp;
    }

    /**
     * Allows to set the last received value of this property.
     * @param newLatestReceivedValue double value of this double property
     */
    public void setLatestReceivedValue(double newLatestReceivedValue) {
        value = newLatestReceivedValue;
    }

    /**
     * Sets value and fires value change event.
     * @param newValue double new value.
     */
    public void setValue(double newValue) {
        // The old value is captured before it is overwritten so the event can carry both values.
        // The timestamp is updated before firing, so listeners already see the new time.
        double old = value;
        value = newValue;
        setLatestReceivedTimestamp(System.currentTimeMillis());
        // Fires even when the new value equals the old one, and does not check the value against
        // min and max.
        fireValueChanged(new PropertyChangeEvent(this,
                                                    getUniqueName(),
                                                    new Double(old),
                                                    new Double(value)));

    }

    /* (non-Javadoc)
     * @see com.selbedor.datatypes.DataAccess#getAccessTypes()
     */
    public Class[] getAccessTypes() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.selbedor.datatypes.DataAccess#getDataAccess(java.lang.Class)
     */
    public DataAccess getDataAccess(Class type) throws IllegalViewException {
        // Returns this object for any requested type and never throws.
        return this;
    }

    /* (non-Javadoc)
     * @see com.selbedor.datatypes.FieldDescription#getDescription()
     */
    public String getDescription() throws DataExchangeException {
        return description;
    }

    /**
     * @see com.selbedor.datatypes.BasicProperty#getCharacteristic(java.lang.String)
     */
    public Object getCharacteristic(String name) throws DataExchangeException {
        return characteristics.get(name);
    }

    /* (non-Javadoc)
     * @see com.selbedor.datatypes.FieldDescription#getCharacteristics(java.lang.String[])
     */
    public Map getCharacteristics(String[] names) throws DataExchangeException {
        // Ignores the requested names and returns the whole map that the object itself uses.
        return characteristics;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#getAsynchronous()
     */
    public Request getAsynchronous() throws VelranoDataExchangeException {
        return null;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#getMaximum()
     */
    public double getMaximum() throws DataExchangeException {
        return max;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#getMinimum()
     */
    public double getMinimum() throws DataExchangeException {
        return min;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#getUnits()
     */
    public String getUnits() throws DataExchangeException {
        return units;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#getValue()
     */
    public double getValue() throws DataExchangeException {
        return value;
    }

    /* (non-Javadoc)
     * @see velrano.models.channel.DoubleChannel#setAsynchronous(double)
     */
    public Request setAsynchronous(double value)throws VelranoDataExchangeException {
        // Listeners are notified synchronously through setValue before this returns, and no
        // Request is created.
        setValue(value);
        return null;
    }

    public DataAccess getDefaultDataAccess() {
        return this;
    }

    public String getFormat() throws DataExchangeException {
        return "%6.4f";
    }

    public boolean isSettable() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.selbedor.datatypes.FieldDescription#getCharacteristicNames()
     */
    public String[] getCharacteristicNames() throws DataExchangeException {
        return null;
    }

}
