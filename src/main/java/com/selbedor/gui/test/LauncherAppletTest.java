/*
 * Runs the launcher as an applet: setUp fills a parameter map, wraps it in an AppletStub whose
 * getParameter reads that map, and calls init on a TestLauncher, which reads its settings through
 * the stub. One parameter names the class to run, and another lists, space-separated, which
 * parameters become boot properties. The tests then check the resulting environment, that start,
 * stop and destroy on the launcher are passed on to the hosted applet, and that an applet-mode
 * launcher refuses further launches with a LauncherException.
 */
package com.selbedor.gui.test;

import com.selbedor.gui.framework.Launcher;
import com.selbedor.gui.framework.LauncherEnvironment;
import com.selbedor.gui.framework.LauncherException;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class LauncherAppletTest extends TestCase {

	/**
	 * Applet parameters served by Stub.getParameter; a key not put here reads as null.
	 */
	private HashMap params = null;
	private Launcher l = null; 
	/**
	 * Two extra parameters listed in the parameter list below; testInitialState expects both in
	 * the boot properties.
	 */
	private static final String key1 = "com.selbedor.foo";
	private static final String value1 = "bar";
	private static final String key2 = "junit.test.bar";
	private static final String value2 = "foo";
	
	private static final String TEST_APPLET = "com.selbedor.gui.test.TestApplet";
	private static final String TEST_APP = "com.selbedor.gui.test.TestLaunchable";
	
	public LauncherAppletTest(String arg0) {
		super(arg0);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() {
		params = new HashMap();
		// Space-separated names of the parameters to copy into the boot properties: here the
		// application key and both test keys.
		params.put("com.selbedor.gui.framework.Launcher.applet.parameters",
				"com.selbedor.gui.framework.Launcher.application "+key1+" "+key2);
		params.put(key1, value1);
		params.put(key2, value2);
		params.put("com.selbedor.gui.framework.Launcher.application", TEST_APPLET);
		// The stub is set before init because Applet.getParameter reads through the stub.
		l = new TestLauncher();
		l.setStub(new Stub());
		l.init();
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() {
		params = null;
		// testAppletDelegation already calls destroy, so in that test the launcher is destroyed
		// twice.
		l.destroy();
	}

	public static TestSuite suite() {
		return new TestSuite(LauncherAppletTest.class);
	}
	
	public void testInitialState() {
		LauncherEnvironment le = l.getEnvironment();
		// This applet setup yields APPLET mode; the command-line launch in LauncherTest yields
		// COMMAND_LINE.
		this.assertEquals(LauncherEnvironment.APPLET, le.getMode());
		this.assertEquals(le.getApplicationClassName(), TEST_APPLET);
		// Applet mode has no command line, so the argument array is empty rather than null.
		this.assertTrue(le.getCommandLineArgs().length == 0);
		this.assertEquals(false, le.getUsesWebStart());
		Properties p = le.getBootProperties();
		this.assertEquals(value1, p.getProperty(key1));
		this.assertEquals(value2, p.getProperty(key2));
		this.assertEquals(TEST_APPLET, p.getProperty("com.selbedor.gui.framework.Launcher.application"));
	}
	
	public void testAppletDelegation() {
		TestApplet app = (TestApplet)l.getApplet();
		// State codes reported by TestApplet: 0 after init, then 1 after start, 2 after stop and 3
		// after destroy, each reached only through the launcher.
		this.assertEquals((short) 0, app.getState());

		l.start();
		this.assertEquals((short) 1, app.getState());
		l.stop();
		this.assertEquals((short) 2, app.getState());
		l.destroy();
		this.assertEquals((short) 3, app.getState());
	}
	
	public void testCombinations() {
		// Once running as an applet, the launcher throws LauncherException for both a launchable
		// class and an applet class.
		String[] args = { TEST_APP};
		try {
			l.launch(args);
			fail();
		} catch (LauncherException e) {
		}
		args[0] = TEST_APPLET;
		try {
			l.launch(args);
			fail();
		} catch (LauncherException e) {
		}
		
	}
	
	/**
	 * Minimal context: every lookup returns null and every action does nothing.
	 */
	private class Context implements AppletContext {

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getAudioClip(java.net.URL)
		 */
		public AudioClip getAudioClip(URL arg0) {
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#setStream(java.lang.String, java.io.InputStream)
		 */
		public void setStream(String arg0, InputStream arg1) throws IOException {
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getImage(java.net.URL)
		 */
		public Image getImage(URL arg0) {
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getApplet(java.lang.String)
		 */
		public Applet getApplet(String arg0) {
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getStreamKeys()
		 */
		public Iterator getStreamKeys() {
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getApplets()
		 */
		public Enumeration getApplets() {
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#showDocument(java.net.URL)
		 */
		public void showDocument(URL arg0) {
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#showDocument(java.net.URL, java.lang.String)
		 */
		public void showDocument(URL arg0, String arg1) {
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#showStatus(java.lang.String)
		 */
		public void showStatus(String arg0) {
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletContext#getStream(java.lang.String)
		 */
		public InputStream getStream(String arg0) {
			return null;
		}

	}
	
	/**
	 * Stub that is always active, reports fixed loopback URLs and serves parameters from the
	 * enclosing test's map.
	 */
	private class Stub implements AppletStub {

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#isActive()
		 */
		public boolean isActive() {
			return true;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#getDocumentBase()
		 */
		public URL getDocumentBase() {
			// The URL constructor declares MalformedURLException; if it were thrown, null would be
			// returned.
			try {
				return new URL("http://127.0.0.1/launch.html");
			} catch (Exception e) {
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#getCodeBase()
		 */
		public URL getCodeBase() {
			try {
				return new URL("http://127.0.0.1/");
			} catch (Exception e) {
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#getParameter(java.lang.String)
		 */
		public String getParameter(String arg0) {
			// Reads the enclosing test's map at each call, so the stub sees whatever setUp put in
			// it.
			return (String)LauncherAppletTest.this.params.get(arg0);
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#getAppletContext()
		 */
		public AppletContext getAppletContext() {
			// A new empty context is returned on each call.
			return new Context();
		}

		/* (non-Javadoc)
		 * @see java.applet.AppletStub#appletResize(int, int)
		 */
		public void appletResize(int arg0, int arg1) {
		}

	}
}
