/*
 * Exercises the application object that a launched instance exposes: each test starts a fresh
 * launcher through TestLauncher.main with TestLaunchable as the only class, takes the application
 * from that single instance, and checks its state, its file resources and its preferences. setUp
 * removes any leftover resource file so every test starts without it, and tearDown removes it
 * again before destroying the launchable and then the launcher. The application must be fetched
 * before the launchable is destroyed, because after destroy its accessors return null, as
 * testFinalState checks.
 */
package com.selbedor.gui.test;

import com.selbedor.gui.framework.Application;
import com.selbedor.gui.framework.Launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * DefaultApplicationTest is a test for the DefaultApplication framework.
 * It tests the basic functioning of the environment exposed to the
 * launchables and applets.
 */
public class DefaultApplicationTest extends TestCase {

    /**
     * Reset by setUp for every test; app is always the application of the one instance launched
     * there.
     */
    private TestLaunchable tl = null;
    private TestLauncher launcher = null;
    private Application app = null;

    /**
     * Used both as the resource file name and as the preference key; the file of this name under
     * the resource root is deleted before and after each test.
     */
    private static final String RNAME = "testresource";
    private static final String VALUE = "Nora Lind";

    public DefaultApplicationTest(String arg0) {
        super(arg0);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() {
		String[] args = { TestLaunchable.class.getName() };
		TestLauncher.main(args);
	    launcher = (TestLauncher)Launcher.getLauncher();
	    // Turns off the launcher's shutdown flag before any launchable is destroyed; tearDown ends
	    // the launcher explicitly with destroyLauncher.
	    launcher.setShutdown(false);
	    this.assertNotNull(launcher);
	    // main must have launched exactly one instance, and it must be of the class named in args.
	    this.assertEquals(1, launcher.getLaunchables().length);
	    this.assertTrue(launcher.getLaunchables()[0] instanceof TestLaunchable);
	    tl = (TestLaunchable) launcher.getLaunchables()[0];
	    app = tl.getApplication();
	    
	    // Removes a file left by an earlier run so testResources sees the resource as missing.
	    File f = new File(app.getLocalResourceRoot(), RNAME);
	    if (f != null && f.exists())
	    	f.delete();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() {
        // After testFinalState the application is already destroyed and getLocalResource returns
        // null, so the null check is needed; tl.destroy then runs a second time.
        File f = app.getLocalResource(RNAME);
        if (f != null && f.exists())
        	f.delete();
        tl.destroy();
    	launcher.destroyLauncher();
    }

    public void testInitialState() {
    	// A freshly launched application is neither destroyed nor suspended and shares the
    	// launchable's environment.
    	this.assertTrue(!app.isDestroyed());
    	this.assertTrue(!app.isSuspended());
    	this.assertEquals(app.getLauncherEnvironment(), tl.getLauncherEnvironment());
    	this.assertNotNull(app.getLogger());
    	this.assertNotNull(app.getLastUsedLocalResources());
    	// No resource has been opened yet, so the last-used list is empty, not null.
    	this.assertEquals(0, app.getLastUsedLocalResources().length);
    	this.assertNotNull(app.getConfiguration());
    	this.assertNotNull(app.getSystemPreferences());
    	this.assertNotNull(app.getUserPreferences());
    	this.assertNotNull(app.getUniqueID());
    }
    
    public void testFinalState() {
    	// After destroy every accessor below returns null, and the stream getters return null
    	// instead of opening anything; an IOException from them fails the test.
    	tl.destroy();
    	try {
    	this.assertTrue(app.isDestroyed());
    	this.assertNull(app.getLastUsedLocalResources());
    	this.assertNull(app.getLauncherEnvironment());
    	this.assertNull(app.getLocalResource(""));
    	this.assertNull(app.getLogger());
    	this.assertNull(app.getConfiguration());
    	this.assertNull(app.getResourceInputStream("", ""));
    	this.assertNull(app.getResourceOutputStream("", ""));
    	this.assertNull(app.getSystemPreferences());
    	this.assertNull(app.getUserPreferences());
    	this.assertNull(app.getUniqueID());
    	} catch (IOException ioe) {
    		fail();
    	}
    }
    
    public void testResources() {
    	try { 
    		// Opening a missing resource for reading yields null rather than throwing.
    		this.assertNull(app.getResourceInputStream(RNAME, null));
    		this.assertTrue( !app.getLocalResource(RNAME).exists());
    		this.assertEquals(0, app.getLastUsedLocalResources().length);
    	
		    OutputStream os = app.getResourceOutputStream(RNAME, null);
	        this.assertNotNull(os);
		    
		    // Three bytes are written, then read back and compared one by one.
		    byte[] array = {0, 1, 0};
		    try {
		        os.write(array);
		        os.flush();
		        os.close();
		} catch (IOException ioe) {
			fail();
		}

		InputStream opened = app.getResourceInputStream(RNAME, null);
		this.assertNotNull(opened);
		opened.close();
		this.assertNotNull(app.getLocalResource(RNAME));
		// The resource is now recorded once in the last-used list; looking it up again below does
		// not add a second entry.
		this.assertEquals(1, app.getLastUsedLocalResources().length);
		File f = app.getLocalResource(RNAME);
		this.assertEquals(f, app.getLastUsedLocalResources()[0]);
		this.assertNotNull(app.getLocalResource(RNAME));
		this.assertEquals(1, app.getLastUsedLocalResources().length);
		
		InputStream is = app.getResourceInputStream(RNAME, null);
		this.assertNotNull(is);
		
		byte[] newarray = new byte[array.length];
		int size = -1;
		try {
		    // A single read into a three-byte buffer must return all three bytes, so size must be
		    // 3.
		    size = is.read(newarray);
		    is.close();
		} catch (IOException ioe) {
			fail();
		}
		this.assertEquals(array.length, size);
		for (int i = 0; i < array.length; i++)
		    if (array[i] != newarray[i])
		        fail();
        
        File root = app.getLocalResourceRoot();
        this.assertNotNull(root);
        // The resource file lies directly in the local resource root.
        this.assertEquals(root, f.getParentFile());
        f.delete();
    	} catch (IOException ioe) {
    		fail();
    	}
    }
        
    public void testPreferences() {
        // Both preference nodes start without the key; each is written, read back and removed, and
        // must return null again afterwards.
        String value = app.getUserPreferences().get(RNAME, null);
        this.assertNull(value);
        value = app.getSystemPreferences().get(RNAME, null);
        this.assertNull(value);
        app.getUserPreferences().put(RNAME, VALUE);
        value = app.getUserPreferences().get(RNAME, null);
		this.assertNotNull(value);
		this.assertEquals(VALUE, value);
		app.getUserPreferences().remove(RNAME);
		value = app.getUserPreferences().get(RNAME, null);
		this.assertNull(value);
		app.getSystemPreferences().put(RNAME, VALUE);
		value = app.getSystemPreferences().get(RNAME, null);
		this.assertNotNull(value);
		this.assertEquals(VALUE, value);
		app.getSystemPreferences().remove(RNAME);
		value = app.getSystemPreferences().get(RNAME, null);
		this.assertNull(value);
    }
    
    public static TestSuite suite() {
    	return new TestSuite(DefaultApplicationTest.class);
    }
}
