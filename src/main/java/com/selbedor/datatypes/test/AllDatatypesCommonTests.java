/*
 * Gathers three test classes' suites into one named JUnit 3 suite, which runs them in the order
 * they are added.
 */
package com.selbedor.datatypes.test;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Run all test cases for Datatypes-Common project.
 */
public class AllDatatypesCommonTests extends TestCase {

	public AllDatatypesCommonTests(String name) {
		super(name);
	}

	public static TestSuite suite() {
		TestSuite retVal = new TestSuite("All Datatypes-Common Tests");
		
		// Each entry calls that class's own static suite() builder.
		retVal.addTest(DoubleSeqTest.suite());
		retVal.addTest(DefaultListGroupTest.suite());
		retVal.addTest(HistoryHolderTest.suite());
		
		return retVal;
	}
}
