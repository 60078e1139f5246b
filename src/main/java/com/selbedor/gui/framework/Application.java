package com.selbedor.gui.framework;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * The services the framework offers a launched application. After the application is destroyed
 * every accessor returns null.
 */
public interface Application {
    boolean isDestroyed();

    boolean isSuspended();

    LauncherEnvironment getLauncherEnvironment();

    Logger getLogger();

    Properties getConfiguration();

    Preferences getUserPreferences();

    Preferences getSystemPreferences();

    String getUniqueID();

    /** The directory that holds the application's local resources. */
    File getLocalResourceRoot();

    /** The file of the named resource under the root, whether it exists or not. */
    File getLocalResource(String name);

    /** The resources written by this application instance, the latest first, without duplicates. */
    File[] getLastUsedLocalResources();

    /**
     * Opens the named resource for reading.
     * @param folder a folder under the root that holds it, or null for the root itself
     * @return null if the resource does not exist
     */
    InputStream getResourceInputStream(String name, String folder) throws IOException;

    /**
     * Creates or overwrites the named resource and puts it first in the last-used list.
     * @param folder a folder under the root that holds it, or null for the root itself
     */
    OutputStream getResourceOutputStream(String name, String folder) throws IOException;
}
