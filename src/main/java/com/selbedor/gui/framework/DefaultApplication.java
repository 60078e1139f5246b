/*
 * Gives a launched program its logger, configuration, preference nodes, unique ID and a folder of
 * local resources, all derived from the name passed to the constructor. Every resource path goes
 * through resource(), which returns null once destroy has cleared the root, so reads and writes
 * after destroy give null instead of touching the disk. Writes put their file at the front of an
 * in-memory last-used list. Destroy, the resource lookup, writes and the snapshot of the list all
 * lock this instance.
 */
package com.selbedor.gui.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * The Application implementation. Local resources live in a folder named after the application
 * under the user's home (or java.io.tmpdir when the home is not writable); preferences live in
 * the node com/selbedor/applications/name; the configuration defaults to the boot properties.
 */
public class DefaultApplication implements Application {
    private final String name;
    private LauncherEnvironment environment;
    private Logger logger;
    private Properties configuration;
    private Preferences userPreferences;
    private Preferences systemPreferences;
    private String uniqueID;
    private File root;
    /**
     * Files opened for writing, latest first; it is a raw list, so the snapshot needs a cast, and
     * destroy sets it to null.
     */
    private ArrayList lastUsed = new ArrayList();
    private boolean destroyed;

    public DefaultApplication(String name, LauncherEnvironment environment) {
        this.name = name;
        this.environment = environment;
        logger = Logger.getLogger(name);
        // Keys not set here fall back to the launcher's boot properties; without an environment
        // the configuration starts empty.
        configuration = new Properties(environment == null ? null : environment.getBootProperties());
        userPreferences = Preferences.userRoot().node("com/selbedor/applications/" + name);
        systemPreferences = Preferences.systemRoot().node("com/selbedor/applications/" + name);
        // The random UUID makes the ID differ between instances of the same name.
        uniqueID = name + "-" + UUID.randomUUID();
        File home = new File(System.getProperty("user.home"));
        // Only writability is checked and nothing is created here; for a writable home H the root
        // is H/.selbedor/name.
        root = new File(home.canWrite() ? home : new File(System.getProperty("java.io.tmpdir")),
                ".selbedor" + File.separator + name);
    }

    public String getName() {
        return name;
    }

    /** Releases everything; afterwards every accessor returns null. */
    public synchronized void destroy() {
        // Once the fields are nulled, the accessors and resource() return null.
        destroyed = true;
        environment = null;
        logger = null;
        configuration = null;
        userPreferences = null;
        systemPreferences = null;
        uniqueID = null;
        root = null;
        lastUsed = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Always false: the framework does not suspend applications. */
    public boolean isSuspended() {
        return false;
    }

    public LauncherEnvironment getLauncherEnvironment() {
        return environment;
    }

    public Logger getLogger() {
        return logger;
    }

    public Properties getConfiguration() {
        return configuration;
    }

    public Preferences getUserPreferences() {
        return userPreferences;
    }

    public Preferences getSystemPreferences() {
        return systemPreferences;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public File getLocalResourceRoot() {
        return root;
    }

    public File getLocalResource(String name) {
        return resource(name, null);
    }

    public synchronized File[] getLastUsedLocalResources() {
        return lastUsed == null ? null : (File[]) lastUsed.toArray(new File[lastUsed.size()]);
    }

    public InputStream getResourceInputStream(String name, String folder) throws IOException {
        File f = resource(name, folder);
        // A missing file or a directory gives null instead of a FileNotFoundException.
        return f == null || !f.isFile() ? null : new FileInputStream(f);
    }

    public synchronized OutputStream getResourceOutputStream(String name, String folder)
            throws IOException {
        File f = resource(name, folder);
        if (f == null)
            return null;
        // Creates the root and folder on the first write; the result of mkdirs is not checked.
        f.getParentFile().mkdirs();
        // The stream is opened before the list changes, so a failed open leaves the list as it
        // was.
        OutputStream os = new FileOutputStream(f);
        // Remove before add keeps one entry per path: writing a, then b, then a again gives [a,
        // b].
        lastUsed.remove(f);
        lastUsed.add(0, f);
        return os;
    }

    private synchronized File resource(String name, String folder) {
        if (root == null)
            return null;
        // A null folder means the root itself.
        return new File(folder == null ? root : new File(root, folder), name);
    }
}
