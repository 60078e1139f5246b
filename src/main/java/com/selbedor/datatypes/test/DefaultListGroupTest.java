package com.selbedor.datatypes.test;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class DefaultListGroupTest extends TestCase {

    public DefaultListGroupTest(String arg0)
    {
        super(arg0);
    }

    /**
     * Checks that a test instance can be created.
     */
    public void testGroup()
    {
        DefaultListGroupTest group = new DefaultListGroupTest("TEST");

        assertNotNull(group);
    }
    
	/**
	 * Returns the test suite.
	 * @return junit.framework.TestSuite
	 */
	static public junit.framework.TestSuite suite()
	{
		TestSuite ts = new TestSuite();

		ts.addTestSuite(DefaultListGroupTest.class);

		return ts;
	}
}
