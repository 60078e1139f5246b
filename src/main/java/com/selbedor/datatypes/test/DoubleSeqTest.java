/*
 * Acts both as a JUnit test and as a simulated double-sequence property that serves as its own
 * access view. The one test method calls initialize, which allocates the 50-element buffer and
 * both listener lists and starts a thread that calls calculateValue every 40 ms while the volatile
 * active flag stays true. Each recalculation fills the buffer with a moving sine wave and sends an
 * event to every registered value listener. tearDown and setValue clear active, which ends that
 * thread.
 */
package com.selbedor.datatypes.test;

import com.selbedor.datatypes.AbstractDynamicValueEvent;
import com.selbedor.datatypes.DataAccess;
import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.DynamicValueListener;
import com.selbedor.datatypes.IllegalViewException;
import com.selbedor.datatypes.ntuples.DoubleSeqAbstractProperty;
import com.selbedor.datatypes.ntuples.DoubleSeqAccess;
import com.selbedor.util.ListenerList;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class DoubleSeqTest extends TestCase implements DoubleSeqAbstractProperty
{

    private String name;
    private ListenerList dvl;
    private ListenerList pcl;
    /**
     * Its single entry is the only view type getDataAccess accepts, and getAccessTypes hands back
     * this array itself.
     */
    private Class[] accessTypes = {DoubleSeqAccess.class};
    private int length=50;
    private double[] curValue;
    private String units = "T";
    private String desc = "Default double sequence";
    /**
     * Volatile so that the ticker thread sees a false written by tearDown or setValue on another
     * thread.
     */
    private volatile boolean active;

    public DoubleSeqTest(String name) {
        super(name);
    }

    /**
     * Fixed on each initialize call to 0 to 999 ms, which shifts the wave by up to about 1 radian.
     */
    private long phase=0;
    private void initialize(){
        curValue=new double[length];
        phase=System.currentTimeMillis() % 1000;
        // The listener lists exist only from here on, so listeners can be added and events fired
        // only after initialize has run.
        dvl=new ListenerList(DynamicValueListener.class);
        pcl=new ListenerList(PropertyChangeListener.class);
        // Recalculates the sequence every 40 ms until deactivated.
        Runnable ticker=new Runnable(){
            public void run(){
                // The loop runs until active is false, which setValue and tearDown set, even before
                // the thread starts; an interrupted sleep does not end it.
                while(active){
                    try{
                        Thread.sleep(40);
                    }catch(InterruptedException iEx){}
                    calculateValue();
                }
            }
        };
        // Set before the thread starts, so the loop's first check already sees true.
        active=true;
        new Thread(ticker).start();
    }

    private long ref=0;
    private int count;
    private synchronized void calculateValue(){
        long t=System.currentTimeMillis();
        for(int i=0;i<length;i++){
            // Each element is 50 + 49.5·sin(angle), so values stay between 0.5 and 99.5, inside
            // the advertised range of 0 to 100. The angle advances 1 radian per second of clock
            // time, and each index adds 20/50 = 0.4 radian, so the 50 elements span 20 radians, a
            // little over three periods. For example, element 5 is 2 radians ahead of element 0.
            curValue[i]=50+49.5*Math.sin(((double)t + phase)/1000+i*20/(double)length);
        }
        // Listeners run while the lock is held, on whichever thread called calculateValue: either
        // the ticker or a getValue caller.
        fireValueChange();
    }

    public double getMaximum() throws DataExchangeException
    {
        return 100;
    }

    public double getMinimum() throws DataExchangeException
    {
        return 0;
    }

    public double[] getLatestReceivedValue()
    {
        // Returns the live buffer, not a copy, so later ticks overwrite what the caller holds.
        return curValue;
    }

    public synchronized double[] getValue() throws DataExchangeException
    {
        // Recomputes and notifies listeners before returning, so every call fires a value change.
        // The copy is taken under the lock, so the ticker cannot mix another time step into it.
        calculateValue();
        return curValue.clone();
    }

    public void setValue(double[] val) throws DataExchangeException
    {
        // The generator is stopped before the length check, so even a rejected array ends the
        // ticking; an accepted array is stored by reference.
        setActive(false);
        if(val.length==length)
            curValue=val;
        else
            throw new DataExchangeException(this, "Length of the passed array does not match sequence length");
    }

    public boolean isSettable()
    {
        return true;
    }

    public String getUnits() throws DataExchangeException
    {
        return "A";
    }

    public int getSequenceLength() throws DataExchangeException
    {
        return length;
    }

    public void addDynamicValueListener(DynamicValueListener l)
    {
        dvl.add(l);
    }

    public Class getDataType()
    {
        return double[].class;
    }

    public DynamicValueListener[] getDynamicValueListeners()
    {
        return (DynamicValueListener[])dvl.toArray(DynamicValueListener.class);
    }

    public void removeDynamicValueListener(DynamicValueListener l)
    {
        dvl.remove(l);
    }

    public Class[] getAccessTypes()
    {
        return accessTypes;
    }

    public DataAccess getDataAccess(Class type) throws IllegalViewException
    {
        // Only the exact DoubleSeqAccess class matches under equals; any other class, or null,
        // gets IllegalViewException.
        if(accessTypes[0].equals(type))
            return this;
        else
            throw new IllegalViewException(this, "Data type "+type+" not supported");
    }

    public String getDescription() throws DataExchangeException
    {
        return desc;
    }

    public String getUniqueName()
    {
        return name;
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        pcl.add(l);
    }

    public Object getCharacteristic(String name) throws DataExchangeException
    {
        return null;
    }

    public Map getCharacteristics(String[] names) throws DataExchangeException
    {
        // Returns the same three entries whatever names are passed, with units taken from
        // getUnits.
        Map m=new HashMap();
        m.put("minimum", new Double(getMinimum()));
        m.put("maximum", new Double(getMaximum()));
        m.put("units", getUnits());
        return m;
    }

    public String[] getCharacteristicNames() throws DataExchangeException
    {
        return new String[]{"minimum", "maximum", "units"};
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        pcl.remove(l);
    }

    public boolean isActive(){
        return active;
    }

    private void setActive(boolean b){
        active=b;
    }

    protected void fireValueChange() {
        DynamicValueListener[] lisnrs=(DynamicValueListener[])dvl.toArray();
        // A fresh event, with this object as both arguments, goes to each listener in turn; if one
        // listener throws, the rest are not called.
        AbstractDynamicValueEvent  evt=new AbstractDynamicValueEvent(this, this){};
        for(int i=0;i<lisnrs.length;i++)
            lisnrs[i].valueChanged(evt);
    }

    public DataAccess getDefaultDataAccess()
    {
        return this;
    }

    /**
     * Returns the test suite.
     * @return junit.framework.TestSuite
     */
    static public junit.framework.TestSuite suite(){

        return new TestSuite(DoubleSeqTest.class);
    }
    /**
     * Method called before each test case method.
     */
    protected void setUp() throws Exception {
        // Initialization code before execution
        // of a test
        name="dummy";
    }
    /**
     * Method called after each test case.
     */
    protected void tearDown() throws Exception {
        // Clean up code after execution
        // of a test: stops the value generator
        setActive(false);
        super.tearDown();
    }
    /**
     * Starts the value generator.
     */
    public void testDobubleSeq() {
        // Starts the background ticker and returns at once; the thread runs until tearDown clears
        // active.
        initialize();
    }

    public String getFormat() throws DataExchangeException {
        return "%g";
    }
}
