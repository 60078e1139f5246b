/*
 * Checks that HistoryHolder joins a history delivered in batches into one timestamps array and one
 * values array, in forward or reversed order, and keeps the element type. Two inner iterators
 * serve the same three batches of three from the shared arrays, one with doubles and one with
 * strings. Each test builds a holder from a fresh iterator and compares every entry against the
 * expected sequence.
 */
package com.selbedor.datatypes.test;

import com.selbedor.datatypes.HistoryHolder;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class HistoryHolderTest extends TestCase {

    /**
     * As an inner class it reads the enclosing test's time and val arrays, and index selects the
     * current batch.
     */
    class MyDoubleIterator implements com.selbedor.datatypes.HistoryIterator{
        int index=0;
        public long[] getTimestamps() throws com.selbedor.datatypes.DataExchangeException {
            return time[index];
        }

        public Object getValuesAsObject() throws com.selbedor.datatypes.DataExchangeException {
            return val[index];
        }

        public boolean hasNext() throws com.selbedor.datatypes.DataExchangeException {
            // True for batches 0, 1 and 2, so exactly three batches are served.
            return index<3;
        }

        public void next(int n) throws com.selbedor.datatypes.DataExchangeException {
            // Ignores n and always advances by one batch.
            index++;
        }

        public int size() throws com.selbedor.datatypes.DataExchangeException {
            return -1;
        }
    }

    class MyStringIterator implements com.selbedor.datatypes.HistoryIterator{
        int index=0;
        public long[] getTimestamps() throws com.selbedor.datatypes.DataExchangeException {
            return time[index];
        }

        public Object getValuesAsObject() throws com.selbedor.datatypes.DataExchangeException {
            return valS[index];
        }

        public boolean hasNext() throws com.selbedor.datatypes.DataExchangeException {
            return index<3;
        }

        public void next(int n) throws com.selbedor.datatypes.DataExchangeException {
            index++;
        }

        public int size() throws com.selbedor.datatypes.DataExchangeException {
            return -1;
        }
    }


    /**
     * Row k holds timestamps 3k to 3k+2 and values one higher, so when joined in order, timestamp
     * t pairs with value t+1.
     */
    long[][] time={{0,1,2},{3,4,5},{6,7,8}};
    double[][] val={{1,2,3},{4,5,6},{7,8,9}};
    String[][] valS={{"1","2","3"},{"4","5","6"},{"7","8","9"}};

    public HistoryHolderTest(String arg0) {
        super(arg0);
    }

    /**
     * Returns the test suite.
     * @return junit.framework.TestSuite
     */
    static public junit.framework.TestSuite suite(){

        return new TestSuite(HistoryHolderTest.class);
    }

    public void testStraightDoubles(){

        try{
            HistoryHolder h=new HistoryHolder(new MyDoubleIterator(), false);
            // The holder must keep the values as a primitive array.
            assertEquals(double[].class, h.values.getClass());
            for(int i=0;i<h.timestamps.length;i++){
                // Forward order: entry i must carry timestamp i and value i+1, so entry 4 has
                // timestamp 4 and value 5.
                assertEquals(i, h.timestamps[i]);
                assertEquals(i+1,((double[])h.values)[i],0.0000001);
            }

        }catch(Exception e){
            e.printStackTrace();
            // Failing with the exception text reports the problem as a test failure rather than a
            // JUnit error.
            fail(e.toString());
        }

    }

    public void testReverseDoubles(){

        try{
            HistoryHolder h=new HistoryHolder(new MyDoubleIterator(), true);
            assertEquals(double[].class, h.values.getClass());
            for(int i=0;i<h.timestamps.length;i++){
                // Reversed order starts from the last element of the last batch: entry 0 has
                // timestamp 8 and value 9, and entry 8 has timestamp 0 and value 1.
                assertEquals(8-i, h.timestamps[i]);
                assertEquals(9-i,((double[])h.values)[i], 0.0000001);
            }

        }catch(Exception e){
            e.printStackTrace();
            fail(e.toString());
        }
    }

    public void testStraightStrings(){

        try{
            HistoryHolder h=new HistoryHolder(new MyStringIterator(), false);
            // String batches must yield a String[], not a general Object array.
            assertEquals(String[].class, h.values.getClass());
            for(int i=0;i<h.timestamps.length;i++){
                assertEquals(i, h.timestamps[i]);
                assertEquals(Integer.toString(i+1),((String[])h.values)[i]);
            }

        }catch(Exception e){
            e.printStackTrace();
            fail(e.toString());
        }
    }

    public void testReverseString(){

        try{
            HistoryHolder h=new HistoryHolder(new MyStringIterator(), true);
            assertEquals(String[].class, h.values.getClass());
            for(int i=0;i<h.timestamps.length;i++){
                // Same reversed pairing as the doubles, compared as text: entry 2 has timestamp 6
                // and value "7".
                assertEquals(8-i, h.timestamps[i]);
                assertEquals(Integer.toString(9-i),((String[])h.values)[i]);
            }

        }catch(Exception e){
            e.printStackTrace();
            fail(e.toString());
        }
    }

}
