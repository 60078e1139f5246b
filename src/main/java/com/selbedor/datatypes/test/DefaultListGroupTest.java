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
        com.selbedor.datatypes.test.DefaultListGroupTest group = new com.selbedor.datatypes.test.DefaultListGroupTest("TEST");

        assertNotNull(group);
    }
    
    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     * @return java.lang.Class
     * @param className java.lang.String
     */
    private static Class loadClass(String className) {

		try {

			return Class.forName(className);
			
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is unchecked, so callers need no throws clause; the cause keeps
			// the original lookup failure.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}

	}

	static Class defaultListGroupTestClass;

	/**
	 * Returns the test suite.
	 * @return junit.framework.TestSuite
	 */
	static public junit.framework.TestSuite suite()
	{
		TestSuite ts = new TestSuite();

		// The class is looked up by name on the first call and cached in the static field; later
		// calls reuse it.
		ts.addTestSuite(	 (defaultListGroupTestClass == null)
								 ? (defaultListGroupTestClass =
										loadClass("com.selbedor.datatypes.test.DefaultListGroupTest"))
								 : defaultListGroupTestClass);

		return ts;
	}
}
