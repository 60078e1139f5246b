/*
 * Tests the launcher in command-line mode: setUp resets the static TestLaunchableDescriptor flags,
 * starts TestLauncher.main with a launchable class and one argument, and creates a temporary file
 * used for serialization. The tests check the recorded environment and its serialized copy, which
 * further launches succeed under given descriptor flags, the nesting of internal frames inside a
 * desktop, a launch triggered by sending a serialized environment to the launcher's port, and
 * repeated destroys. The descriptor flags are static and shared by all tests, so each test sets
 * them before launching, and the count of launchables is the main result checked.
 */
package com.selbedor.gui.test;

import com.selbedor.gui.framework.Launchable;
import com.selbedor.gui.framework.LauncherEnvironment;
import com.selbedor.gui.util.BasicLogEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class LauncherTest extends TestCase {

	private TestLauncher l = null;
	private File tempFile = null;
	private static final String TEST_APP = "com.selbedor.gui.test.TestLaunchable";
	private static final String CMDLINE1 = "test";
	private static final String LOG_SOURCE = "LauncherTest";
	private static final String LOG_MESSAGE = "tt";
	private static final String TEST_DESKTOP = "com.selbedor.gui.test.TestDesktop";

	public LauncherTest(String arg0) {
		super(arg0);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() {
		// Static flags consulted when the test launchable is launched; they keep their values
		// across tests, so setUp resets them.
		TestLaunchableDescriptor.separateFrame = false;
		TestLaunchableDescriptor.shareJVM = true;
		TestLaunchableDescriptor.internal = true;
		TestLaunchableDescriptor.checkOther = false;
		String[] args = { TEST_APP, CMDLINE1 };
		TestLauncher.main(args);
		l = (TestLauncher)TestLauncher.getLauncher();
		l.setShutdown(false);
		if (l == null)
			fail();
		assertEquals(1, l.getLaunchables().length);
		// prepare temporary file
		try {
			// Target of the serialization round trip in testInitialState; deleted in tearDown.
			tempFile = File.createTempFile("serprefix", "tss");
		} catch (IOException ioe) {
			throw new IllegalStateException(ioe.toString());
		}
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() {
		tempFile.delete();
		tempFile = null;
		// Only the instance from setUp is destroyed here; tests that launch more destroy their
		// extras themselves.
		l.getLaunchables()[0].destroy();
		l.destroyLauncher();
		l = null;
	}

	public static TestSuite suite() {
		return new TestSuite(LauncherTest.class);
	}

	public void testInitialState() {
		Launchable[] ls = l.getLaunchables(); 
		assertEquals(1, ls.length);
		assertTrue(ls[0].getClass().getName().equals(TEST_APP));
		LauncherEnvironment le = ls[0].getLauncherEnvironment();
		assertEquals(LauncherEnvironment.COMMAND_LINE, le.getMode());
		assertEquals(TEST_APP, le.getApplicationClass().getName());
		assertEquals(false, le.getUsesWebStart());
		Properties p = le.getBootProperties();
		assertTrue(p.containsKey("com.selbedor.gui.framework.Launcher.application"));
		assertEquals(TEST_APP, p.get("com.selbedor.gui.framework.Launcher.application"));
		assertEquals(1, le.getCommandLineArgs().length);
		assertEquals(CMDLINE1, le.getCommandLineArgs()[0]);
		List logs = le.getLogs();
		// Holding the list's lock while logging and reading keeps other writers from appending in
		// between, so the last entry is the one just written.
		synchronized (logs) {
			le.log(LOG_SOURCE, LOG_MESSAGE);
			BasicLogEntry ble = (BasicLogEntry)logs.get(logs.size() - 1);
			assertEquals(LOG_SOURCE, ble.getSource());
			assertEquals(LOG_MESSAGE, ble.getMessage());
		}
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(tempFile));
			// The environment must survive serialization: mode, class, Web Start flag, log count
			// and the second log entry's message must match after reading it back.
			oos.writeObject(le);
			oos.close();
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(tempFile));
			LauncherEnvironment newle = (LauncherEnvironment)ois.readObject();
			ois.close();
			assertEquals(le.getMode(), newle.getMode());
			assertEquals(le.getApplicationClass(), newle.getApplicationClass());
			assertEquals(le.getUsesWebStart(), newle.getUsesWebStart());
			assertEquals(le.getLogs().size(), newle.getLogs().size());
			assertEquals(((BasicLogEntry)le.getLogs().get(1)).getMessage(),
				((BasicLogEntry)newle.getLogs().get(1)).getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testLaunchCombinations() {
		// A class that is not a launchable is refused with an exception.
		String[] args = { "com.selbedor.gui.test.AllGUITests"};
		try {
			l.launch(args);
			fail();
		} catch (Exception e) {
			;
		}

		TestLaunchableDescriptor.separateFrame = false;
		TestLaunchableDescriptor.shareJVM = true;
		// With the JVM shared and internal off, a second instance joins this launcher, giving two
		// launchables.
		TestLaunchableDescriptor.internal = false;
		TestLaunchableDescriptor.checkOther = false;
				
		args[0] = TEST_APP;
		l.launch(args);
		Launchable[] ls = l.getLaunchables();
		assertEquals(2, ls.length);
		ls[1].destroy();
		
		TestLaunchableDescriptor.separateFrame = false;
		// With the JVM not shared the launch throws, and after destroying the second instance only
		// the first remains.
		TestLaunchableDescriptor.shareJVM = false;
		TestLaunchableDescriptor.internal = false;
		TestLaunchableDescriptor.checkOther = false;
				
		args[0] = TEST_APP;
		try {
			l.launch(args);
			fail();
		} catch (Exception e) {
			;
		}
		ls = l.getLaunchables();
		assertEquals(1, ls.length);
		
	}
	
	public void testInternalFrames() {
		// The desktop is launched first; with internal set, the next instance gets a
		// JInternalFrame placed in the content pane of the desktop's JFrame, giving three
		// launchables.
		String[] args = {TEST_DESKTOP};
		l.launch(args);
		TestLaunchableDescriptor.separateFrame = false;
		TestLaunchableDescriptor.shareJVM = true;
		TestLaunchableDescriptor.internal = true;
		TestLaunchableDescriptor.checkOther = false;
				
		args[0] = TEST_APP;
		l.launch(args);
		assertEquals(3, l.getLaunchables().length);
		assertTrue(l.getLaunchables()[0].getOwner() instanceof JFrame);
		assertTrue(l.getLaunchables()[1].getOwner() instanceof JFrame);
		assertTrue(l.getLaunchables()[2].getOwner() instanceof JInternalFrame);
		assertTrue(((JFrame)l.getLaunchables()[1].getOwner()).getContentPane() == l.getLaunchables()[2].getOwner().getParent());
		// test that internal frames are destroyed
		l.getLaunchables()[2].destroy();
		assertEquals(2, l.getLaunchables().length);

		args[0] = TEST_DESKTOP;
		// A second desktop is refused while one is running.
		try {
			l.launch(args);
			fail();
		} catch (Exception e) {
		}
		
		// Destroys the desktop, leaving only setUp's instance for tearDown.
		l.getLaunchables()[1].destroy();
	}
	
	public void testSerializedLaunch() {
		TestLaunchableDescriptor.separateFrame = false;
		TestLaunchableDescriptor.shareJVM = true;
		TestLaunchableDescriptor.internal = true;
		TestLaunchableDescriptor.checkOther = false;
		
		LauncherEnvironment env = l.getEnvironment();
		// The launcher publishes the port it listens on as a boot property; writing an environment
		// object to that socket requests a new launch.
		String portS = env.getBootProperties().getProperty("com.selbedor.gui.framework.Launcher.port");
		assertNotNull(portS);
		int port = Integer.parseInt(portS);
		
		try {
			Socket s = new Socket(InetAddress.getLocalHost(), port);
			ObjectOutputStream oos = new ObjectOutputStream(s.getOutputStream());
			oos.writeObject(env);
			oos.close();
			s.close();
			// The launch over the socket completes asynchronously, so the test waits one second
			// before counting two launchables.
			Thread.sleep(1000);
			assertEquals(2, l.getLaunchables().length);
			l.getLaunchables()[1].destroy();
		} catch (Exception e) {
			fail();
		}
	}
	
	public void testMultipleDestroys() {
		String[] args = { TEST_APP};
		l.launch(args);
		Launchable llocal = l.getLaunchables()[1];
		// A second destroy of the same instance has no further effect: one launchable remains.
		llocal.destroy();
		llocal.destroy();
		assertEquals(1, l.getLaunchables().length);
    }
	    
}
