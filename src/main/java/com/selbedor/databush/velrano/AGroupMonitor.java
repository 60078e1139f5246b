package com.selbedor.databush.velrano;

import velrano.datatypes.DoubleProperty;
import velrano.models.channel.DoubleChannel;

import com.selbedor.databush.ControlSystemException;
import com.selbedor.databush.GroupMonitor;
import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.datatypes.group.AbstractGroupEvent;
import com.selbedor.datatypes.group.GroupDataListener;
import com.selbedor.datatypes.group.ListGroupAccess;
import com.selbedor.datatypes.group.PropertyIterator;
import com.selbedor.datatypes.group.defaults.MutableListGroupSupport;
import com.selbedor.util.ListenerList;

/**
 * Collects the properties whose values changed and lets a background thread pass them to the group
 * listeners as one event, checking about once per second.
 */
public class AGroupMonitor implements GroupMonitor, DynamicValueListener, Runnable { 

    private AControlSystemEngine engine;
    private ListenerList listners = new ListenerList(GroupDataListener.class);
    private MutableListGroupSupport properties = new MutableListGroupSupport("MonitoredProperties") { };
    private Thread thread;
    private boolean suspended = false;
    private boolean destroyed = false;
    private MutableListGroupSupport changed = new MutableListGroupSupport("ChangedPropertiesBuffer") { };
    /**
     * The event wraps the changed buffer itself, so listeners see what the buffer holds when the
     * event is delivered; the buffer is emptied after each delivery, so listeners must read it in
     * dataChanged. The same event object is reused for every delivery.
     */
    private AbstractGroupEvent event =  new AbstractGroupEvent(changed) { };

    public AGroupMonitor(AControlSystemEngine en) {
        this.engine = en;
        // The thread starts with the monitor and runs until destroy sets destroyed and wakes it.
        this.thread = new Thread(this, "AGroupMonitor-"+System.currentTimeMillis());
        thread.start();
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#addProperty(velrano.datatypes.DoubleProperty)
     */
    public synchronized void addProperty(DoubleProperty prop) {
        if (destroyed)
            throw new IllegalStateException("Monitor is destroyed!");
        // A property that is already in the group is ignored, so this method registers the monitor
        // as a listener at most once per property.
        if (properties.contains(prop)) {
            System.out.println("[AGroupMonitor] Monitor already in, skipping: " + prop);
            return;
        }
        properties.add(prop);
        prop.addDynamicValueListener(this);
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#destroy()
     */
    public synchronized void destroy() {
        destroyed = true;
        // Wakes the thread from either of its waits, so it sees destroyed and exits without
        // waiting out the timeout or staying suspended.
        notifyAll();
        listners.clear();
        PropertyIterator it = properties.iterator();
        while (it.hasNext()) {
            it.next().getDefaultDataAccess().removeDynamicValueListener(this);
        }
        properties.clear();
        engine.removeMonitor(this);
        engine = null;
    }

    /**
     * Fire value changed event for group.
     * @param p group event to be fired.
     */
    public void fireValueChanged(AbstractGroupEvent p) {
        // If one listener throws, the error is printed and the remaining listeners still get the
        // event.
        GroupDataListener[] l = (GroupDataListener[]) listners.toArray();
        for (int i = 0; i < l.length; i++) {
            try {
                l[i].dataChanged(p);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#isDestroyed()
     */
    public boolean isDestroyed() {
        return this.destroyed;
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#isSuspended()
     */
    public boolean isSuspended() {
        return this.suspended;
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#resume()
     */
    public synchronized void resume() throws ControlSystemException {
        if (destroyed)
            throw new IllegalStateException("Monitor is destroyed!");
        // If a channel fails, the loop stops at that channel. Channels already resumed stay
        // resumed, and suspended keeps its old value.
        PropertyIterator it = properties.iterator();
        while (it.hasNext()) {
            try {
                ((DoubleChannel)it.next()).resume();
            } catch (Throwable t) {
                throw new ControlSystemException(t);
            }
        }
        this.suspended = false;
        // Wakes the thread that is blocked in run while suspended.
        notify();
    }

    /*
     * @see java.lang.Runnable#run()
     */
    public void run() {
        while (!this.destroyed) {

            // While suspended, the thread blocks until resume or destroy notifies it. The flags are
            // read again under the lock, so a resume or destroy that came first is not missed.
            if (suspended)
                synchronized (this) {
                    try {
                        if (suspended && !destroyed)
                            this.wait();
                    } catch (InterruptedException ex) { /*NOP*/ }
                    if (this.destroyed)
                        return;
                }

            // The size check without the lock is repeated under the lock. Delivery and emptying the
            // buffer then hold the lock, so a change that valueChanged adds meanwhile waits for the
            // next event instead of being lost.
            if (changed.size() > 0) {
                synchronized (this) {
                    if (changed.size() > 0) {
                        fireValueChanged(event);
                        changed.clear();
                    }
                }
            }

            synchronized (this) {
                try {
                    // The one-second wait sets how long delivery can lag. A notify from resume or
                    // destroy ends the wait early.
                    this.wait(1000);
                } catch (InterruptedException ex) { /*NOP*/ }
            }

        }

    }

    /*
     * @see com.selbedor.databush.GroupMonitor#suspend()
     */
    public synchronized void suspend() throws ControlSystemException{
        if (destroyed)
            throw new IllegalStateException("Monitor is destroyed!");
        PropertyIterator it = properties.iterator();
        while (it.hasNext()) {
            try {
                ((DoubleChannel)it.next()).suspend();
            } catch (Throwable t) {
                throw new ControlSystemException(t);
            }
        }
        // The flag is set only after every channel has suspended. If any channel fails, the flag
        // stays false.
        this.suspended = true;
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "AGroupMonitor " + (destroyed ? "DESTROYED" : "ALIVE");
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#addGroupDataListener(com.selbedor.datatypes.group.GroupDataListener)
     */
    public void addGroupDataListener(GroupDataListener listener) {
        if (destroyed)
            throw new IllegalStateException("Monitor is destroyed!");
        listners.add(listener);
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#removeGroupDataListener(com.selbedor.datatypes.group.GroupDataListener)
     */
    public void removeGroupDataListener(GroupDataListener listener) {
        // After destroy the listener list is already cleared, so this call does nothing instead of
        // throwing like the other methods.
        if (destroyed)
            return;
        listners.remove(listener);
    }

    /*
     * @see com.selbedor.databush.GroupMonitor#removeProperty(velrano.datatypes.DoubleProperty)
     */
    public void removeProperty(DoubleProperty property) {
        if (destroyed)
            throw new IllegalStateException("Monitor is destroyed!");
        property.removeDynamicValueListener(this);
        properties.remove(property);
    }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueChanged(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public synchronized void valueChanged(AbstractDynamicValueEvent event) {
        // Runs under the monitor lock so its additions do not overlap with delivery in run. Only
        // value changes fill the buffer; the other callbacks ignore their events.
        changed.add(event.getProperty());
    }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueErrorResponse(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueErrorResponse(AbstractDynamicValueEvent event) {   /*NOP*/    }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueTimelagStarts(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueTimelagStarts(AbstractDynamicValueEvent event) {   /*NOP*/    }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueTimelagStops(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueTimelagStops(AbstractDynamicValueEvent event) {    /*NOP*/  }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueTimeoutStarts(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueTimeoutStarts(AbstractDynamicValueEvent event) {   /*NOP*/  }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueTimeoutStops(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueTimeoutStops(AbstractDynamicValueEvent event) {

    }

    /*
     * @see com.selbedor.datatypes.DynamicValueListener#valueUpdated(com.selbedor.datatypes.AbstractDynamicValueEvent)
     */
    public void valueUpdated(AbstractDynamicValueEvent event) { }

    /*
     * @see com.selbedor.datatypes.group.GroupDataAccess#getProperties()
     */
    public ListGroupAccess getProperties() {
        return null;
    }

}
