/*
 * Tests the state of the launcher and its engine right after startup. setUp passes the application
 * class name to VelranoLauncher.main, gets the launcher back through the static getLauncher, and
 * takes the engine from its only launchable. tearDown destroys that launchable. testInitialState
 * checks the launcher and engine flags and the engine's naming. It then walks the framework's
 * children to confirm that both the launcher and the engine are registered as application contexts
 * with no plugs or library, and that the launcher is the primary application.
 */
package com.selbedor.velrano.test;

import velrano.core.Node;
import velrano.core.Root;
import velrano.framework.ApplicationContext;

import com.selbedor.velrano.VelranoEngine;
import com.selbedor.velrano.VelranoLaunchable;
import com.selbedor.velrano.VelranoLauncher;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

/**
 * Launches TestVelranoApplication through VelranoLauncher.main and checks the initial state of the
 * launcher and its engine.
 */
public class VelranoLauncherTest extends TestCase {

	private VelranoLauncher launcher = null;
	private VelranoLaunchable l = null;
	private VelranoEngine engine = null;
	
	/**
	 * Constructor for VelranoLauncherTest.
	 * @param name
	 */
	public VelranoLauncherTest(String name) {
		super(name);
	}

	/**
	 * Runs this test class in the JUnit Swing runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(VelranoLauncherTest.class);
	}

	public static TestSuite suite() {
		return new TestSuite(VelranoLauncherTest.class);
	}
	
	/**
	 * Each test launches anew. The launcher must report exactly one launchable, which must be a
	 * TestVelranoApplication with a non-null engine.
	 */
	protected void setUp() {
		String[] args = new String[1];
		args[0] = TestVelranoApplication.class.getName();
		// main receives the class to launch as its only argument. The result is read back through
		// the static launcher accessor, not from a return value.
		VelranoLauncher.main(args);

		launcher = (VelranoLauncher)VelranoLauncher.getLauncher();
		
		assertNotNull(launcher);
		
		assertEquals(1,launcher.getLaunchables().length);
		assertTrue(launcher.getLaunchables()[0] instanceof TestVelranoApplication);
		
		l = (VelranoLaunchable)launcher.getLaunchables()[0];
		
		engine = ((TestVelranoApplication)l).getVelranoEngine();
		assertNotNull(engine);
	}

	protected void tearDown() {
		// Only the launchable is destroyed here; nothing in tearDown destroys the launcher itself.
		l.destroy();
	}

	public void testInitialState() {
	
		assertTrue(launcher.isInitialized());
		assertTrue(!launcher.isDestroying());
		assertNull(launcher.getModelName());
		assertTrue(!launcher.isDebug());
		assertNull(launcher.getApplet());
		assertTrue(!launcher.getShutdown());
	
		assertNull(engine.getApplet());
		assertTrue(!engine.isSuspended());
		assertTrue(!engine.isDestroyed());
		assertTrue(!engine.getLifecyclePhase().isDestroying());
		assertEquals("TestVelrano",engine.getName());
		assertNotNull(engine.getUniqueID());
		assertTrue(engine.getUniqueID().startsWith("TestVelrano"));
				
		assertNotNull(engine.getIdentifier());
		assertEquals("TestVelrano",engine.getIdentifier().getName());
		assertEquals((short)4,engine.getIdentifier().getType());
		assertEquals("TestVelrano",engine.getIdentifier().getShortName());
		assertEquals("TestVelrano",engine.getIdentifier().getQualifiedLongName());
		assertEquals("TestVelrano",engine.getIdentifier().getQualifiedShortName());

		// The engine must share the launcher's environment and debug setting.
		assertEquals(launcher.getEnvironment(),engine.getLauncherEnvironment());
		assertEquals(launcher.isDebug(),engine.isDebug());

		// lnc and app record whether a context for the launcher and one for the engine were found.
		// Both must be true after the scan.
		final Node[] nodes = Root.getFramework().getChildren();
		boolean lnc = false; 
		boolean app = false; 
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof ApplicationContext) {
				ApplicationContext cast = (ApplicationContext)nodes[i];
				// Compares by reference, so the context must hold the same launcher instance and
				// not merely an equal one.
				if (cast.getApplication()==launcher) {
					lnc = true;
					assertEquals(0,cast.getPlugs().length);
					assertNull(cast.getLibrary());
				}
				if (cast.getApplication()==engine) {
					app = true;
					assertEquals(0,cast.getPlugs().length);
					assertNull(cast.getLibrary());
				}
				
			}
		}
		
		assertTrue(lnc);
		assertTrue(app);
		
		// The launcher, not the engine, must be the framework's primary application.
		assertEquals(Root.getFramework().getPrimaryApplication(),launcher);
		
		
	}
}
