/*
 * Combines the JUnit suites for the launcher, the applet launcher, DefaultApplication and
 * ObjectList into one suite named "All GUI Tests".
 */
package com.selbedor.gui.test;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Runs all GUI framework test cases.
 */
public class AllGUITests extends TestCase {

    public AllGUITests(String name) {
        super(name);
    }

    public static TestSuite suite() {
        TestSuite retVal = new TestSuite("All GUI Tests");
        // Suites run in the order they are added.
        retVal.addTest(LauncherTest.suite());
        retVal.addTest(LauncherAppletTest.suite());
        retVal.addTest(DefaultApplicationTest.suite());
        retVal.addTest(ObjectListTest.suite());
        return retVal;
    }
}
