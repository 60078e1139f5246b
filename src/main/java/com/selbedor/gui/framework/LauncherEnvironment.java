package com.selbedor.gui.framework;

import com.selbedor.gui.util.BasicLogEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * What a launch was made with: the mode, the application class, its command-line arguments, the
 * boot properties and the log of the launch. It is serializable, so it can be sent to the port of
 * a running launcher.
 */
public class LauncherEnvironment implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Mode of a launcher that runs as an applet. */
    public static final short APPLET = 1;
    /** Mode of a launch from the command line. */
    public static final short COMMAND_LINE = 2;

    private final short mode;
    private final Class applicationClass;
    private final String[] commandLineArgs;
    private final Properties bootProperties;
    private final List logs = Collections.synchronizedList(new ArrayList());

    public LauncherEnvironment(short mode, Class applicationClass, String[] commandLineArgs,
            Properties bootProperties) {
        this.mode = mode;
        this.applicationClass = applicationClass;
        this.commandLineArgs = commandLineArgs;
        this.bootProperties = bootProperties;
    }

    public short getMode() {
        return mode;
    }

    public Class getApplicationClass() {
        return applicationClass;
    }

    public String getApplicationClassName() {
        return applicationClass.getName();
    }

    public String[] getCommandLineArgs() {
        return commandLineArgs;
    }

    /** Always false: no launch goes through Java Web Start. */
    public boolean getUsesWebStart() {
        return false;
    }

    public Properties getBootProperties() {
        return bootProperties;
    }

    /** The log entries (BasicLogEntry) in the order logged; writers lock this list. */
    public List getLogs() {
        return logs;
    }

    /** Appends an entry to the log, in the caller's thread. */
    public void log(String source, String message) {
        logs.add(new BasicLogEntry(source, message));
    }
}
