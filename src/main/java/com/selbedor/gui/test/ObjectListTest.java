/*
 * Tests ObjectList, a list restricted to one element type, here Number: element order, kept
 * duplicates, removal of a single occurrence, rejection of wrong types and null, and toArray
 * filtered by class.
 */
package com.selbedor.gui.test;

import com.selbedor.util.ObjectList;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ObjectListTest extends  TestCase {

    private ObjectList list = null;
    private Double d1 = null;
    private Double d2 = null;    
    private Integer i1 = null;
    private String s1 = null;
    /**
     * Constructor for ObjectListTest.
     */
    public ObjectListTest(String arg0) {
        super(arg0);
    }

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() {
		// Only Number instances are accepted; the String s1 exists to trigger the type check.
		list = new ObjectList(Number.class);
		d1 = new Double(4);
		d2 = new Double(5);
		i1 = new Integer(1);
		s1 = new String("fff");
	}

	public void testListenerAddition() {
        list.add(d1);
        assertTrue(list.toArray().length == 1);
        assertTrue(list.toArray()[0] == d1);
        // Removing an element that is not present leaves the list unchanged and throws nothing.
        list.remove(i1);
        assertTrue(list.contains(d1));
        list.remove(d2);
        assertTrue(list.contains(d1));
        list.add(d2);
        assertTrue(list.toArray().length == 2);
        assertTrue(list.toArray()[0] == d1);
        assertTrue(list.toArray()[1] == d2);
        // Duplicates are kept: adding d2 again gives three elements, and one remove drops only one
        // occurrence, leaving two.
        list.add(d2);
        assertTrue(list.toArray().length == 3);
        list.remove(d2);
        assertTrue(list.toArray().length == 2);
        list.remove(d1);
        assertTrue(list.toArray().length == 1);
        assertTrue(list.contains(d2));
        list.remove(d2);
        assertTrue(!list.contains(d1));
        assertTrue(!list.contains(d2));
    }
    
    public void testExceptionalConditions() {
        list.add(d1);
        try {
        // A String is not a Number, so add throws ClassCastException; null is refused with
        // NullPointerException.
        list.add(s1);
        fail("Should throw a ClassCastException.");
        } catch (ClassCastException cce) {
        }
        
        try {
        list.add(null);
        fail("Should throw a NullPointerException.");
        } catch (NullPointerException npe) {
        }
        
        // Removing an absent element or null is silently ignored.
        list.remove(i1);
        list.remove(null);
    }      
    
    public void testTypedAddition() {
        list.add(d1);
        list.add(d2);
        list.add(i1);
        // toArray(Class) returns an array of that component type holding only matching elements:
        // two Doubles and one Integer, while size stays three; the order of the Doubles is not
        // checked.
        Double[] doubles = (Double[])list.toArray(Double.class);
        assertEquals(2, doubles.length);
        assertTrue(doubles[0] == d1 || doubles[1] == d1);
        assertTrue(doubles[0] == d2 || doubles[1] == d2);
        Integer[] integers = (Integer[])list.toArray(Integer.class);
        assertEquals(1, integers.length);
        assertEquals(i1, integers[0]);
        assertEquals(3, list.size());
    }
    
    
    public static TestSuite suite() {
        return new TestSuite(ObjectListTest.class);
    }
	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() {
		list = null;
		d1 = null;
		d2 = null;    
		i1 = null;
		s1 = null;
	}

}
