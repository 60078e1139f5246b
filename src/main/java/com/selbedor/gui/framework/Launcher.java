package com.selbedor.gui.framework;

import com.selbedor.util.ObjectList;

import java.applet.AppletStub;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Starts launchables by class name, each in its own JFrame, or in a JInternalFrame of the desktop.
 * <p>
 * Command line (mode 2): <code>java com.selbedor.gui.framework.Launcher class [args]</code>. The
 * launcher then listens on a free port, published in the boot property {@link #PORT}; a
 * serialized LauncherEnvironment written to that port launches its application.
 * <p>
 * Applet (mode 1): the applet parameter {@link #APPLET_PARAMETERS} lists the parameters copied
 * into the boot properties, and the applet named by {@link #APPLICATION} gets init, start, stop
 * and destroy. An applet launcher launches nothing else.
 * <p>
 * Launch rules: a class named after the launchable plus "Descriptor" may hold the public static
 * boolean fields <code>shareJVM</code> (default true: false refuses a launch into a launcher that
 * already hosts one) and <code>internal</code> (default false: true puts the launchable into the
 * desktop, if one runs). They are read at each launch. A launchable that makes a JDesktopPane the
 * content pane of its JFrame is the desktop; only one may run.
 */
public class Launcher extends JApplet implements AppletStub {
    /** Boot property and applet parameter: the class to launch. */
    public static final String APPLICATION = "com.selbedor.gui.framework.Launcher.application";
    /** Applet parameter: the space-separated names of the parameters copied to boot properties. */
    public static final String APPLET_PARAMETERS = "com.selbedor.gui.framework.Launcher.applet.parameters";
    /** Boot property: the port the command-line launcher listens on. */
    public static final String PORT = "com.selbedor.gui.framework.Launcher.port";

    private static volatile Launcher current;

    private final ObjectList launchables = new ObjectList(Launchable.class);
    private LauncherEnvironment environment;
    private JApplet applet;
    private ServerSocket server;
    private boolean shutdown;

    public static void main(String[] args) {
        if (args.length == 0)
            System.err.println("Usage: java " + Launcher.class.getName() + " <launchable class> [args]");
        else
            launchFromCommandLine(new Launcher(), args);
    }

    /**
     * Makes launcher the current one and starts it from the command line: builds the mode 2
     * environment, opens the port, calls {@link #beforeFirstLaunch()} and launches args[0] with
     * args[1..] before returning. A subclass's main calls this with a new instance of itself.
     */
    protected static void launchFromCommandLine(Launcher launcher, String[] args) {
        current = launcher;
        launcher.environment = launcher.commandLine(args);
        launcher.environment.log(launcher.getClass().getName(), "Started from the command line");
        launcher.listen();
        launcher.beforeFirstLaunch();
        launcher.launch(launcher.environment);
    }

    /** The launcher of the latest command-line start. */
    public static Launcher getLauncher() {
        return current;
    }

    /** Called by launchFromCommandLine just before the first launch; does nothing here. */
    protected void beforeFirstLaunch() {
    }

    public LauncherEnvironment getEnvironment() {
        return environment;
    }

    /** The applet this applet launcher delegates to, or null. */
    public JApplet getApplet() {
        return applet;
    }

    /** Whether the JVM exits when the last launchable goes; false by default. */
    public boolean getShutdown() {
        return shutdown;
    }

    public void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }

    /** The live launchables in launch order. */
    public Launchable[] getLaunchables() {
        return (Launchable[]) launchables.toArray();
    }

    /**
     * Launches args[0] with the command-line arguments args[1..].
     * @throws LauncherException if the launch is refused or fails
     */
    public void launch(String[] args) {
        launch(commandLine(args));
    }

    /**
     * Takes a destroyed launchable out of this launcher and disposes its owner. Launchables call
     * it from destroy; further calls do nothing.
     */
    public void removeLaunchable(Launchable l) {
        synchronized (launchables) {
            if (!launchables.contains(l))
                return;
            launchables.remove(l);
        }
        JDesktopPane pane = desktopOf(l);
        Launchable[] ls = getLaunchables();
        for (int i = 0; pane != null && i < ls.length; i++)
            if (ls[i].getOwner() != null && ls[i].getOwner().getParent() == pane)
                ls[i].destroy();
        dispose(l.getOwner());
        if (shutdown && launchables.size() == 0)
            System.exit(0);
    }

    /** Ends this launcher: destroys its launchables and closes its port. */
    public void destroyLauncher() {
        Launchable[] ls = getLaunchables();
        for (int i = 0; i < ls.length; i++)
            ls[i].destroy();
        try {
            if (server != null)
                server.close();
        } catch (IOException e) {
            environment.log(getClass().getName(), "Closing the port failed: " + e);
        }
    }

    /** Applet mode: builds the mode 1 environment, then creates and initializes the applet. */
    public void init() {
        Properties boot = new Properties();
        String names = getParameter(APPLET_PARAMETERS);
        for (StringTokenizer t = new StringTokenizer(names == null ? "" : names); t.hasMoreTokens();) {
            String name = t.nextToken();
            if (getParameter(name) != null)
                boot.setProperty(name, getParameter(name));
        }
        String name = getParameter(APPLICATION);
        try {
            Class c = Class.forName(name);
            environment = new LauncherEnvironment(LauncherEnvironment.APPLET, c, new String[0], boot);
            applet = (JApplet) c.getConstructor().newInstance();
        } catch (Exception e) {
            throw new LauncherException("Can not create the applet " + name, e);
        }
        environment.log(getClass().getName(), "Started as an applet");
        applet.setStub(this);
        getContentPane().add(applet);
        applet.init();
    }

    public void start() {
        if (applet != null)
            applet.start();
    }

    public void stop() {
        if (applet != null)
            applet.stop();
    }

    /** Destroys the applet once; reads no parameter. */
    public void destroy() {
        JApplet a = applet;
        applet = null;
        if (a != null)
            a.destroy();
    }

    /** The applet's stub: lets the applet resize this launcher. */
    public void appletResize(int width, int height) {
        resize(width, height);
    }

    private LauncherEnvironment commandLine(String[] args) {
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        Properties boot = new Properties();
        if (environment != null)
            boot.putAll(environment.getBootProperties());
        boot.setProperty(APPLICATION, args[0]);
        try {
            return new LauncherEnvironment(LauncherEnvironment.COMMAND_LINE, Class.forName(args[0]), rest, boot);
        } catch (ClassNotFoundException e) {
            throw new LauncherException("No class " + args[0], e);
        }
    }

    private void listen() {
        try {
            server = new ServerSocket(0);
        } catch (IOException e) {
            throw new LauncherException("Can not open the launcher port", e);
        }
        final ServerSocket s = server;
        environment.getBootProperties().setProperty(PORT, String.valueOf(s.getLocalPort()));
        environment.log(getClass().getName(), "Listening on port " + s.getLocalPort());
        Thread t = new Thread("Launcher port " + s.getLocalPort()) {
            public void run() {
                while (!s.isClosed()) {
                    try (Socket c = s.accept()) {
                        launch((LauncherEnvironment) new ObjectInputStream(c.getInputStream()).readObject());
                    } catch (Exception e) {
                        if (!s.isClosed())
                            environment.log(Launcher.this.getClass().getName(), "Remote launch failed: " + e);
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private Launchable launch(LauncherEnvironment env) {
        if (environment != null && environment.getMode() == LauncherEnvironment.APPLET)
            throw new LauncherException("An applet launcher launches nothing.");
        Class c = env.getApplicationClass();
        if (!Launchable.class.isAssignableFrom(c))
            throw new LauncherException(c.getName() + " is not a launchable.");
        synchronized (launchables) {
            if (!flag(c, "shareJVM", true) && launchables.size() > 0)
                throw new LauncherException(c.getName() + " does not share the JVM with others.");
            Launchable l;
            try {
                l = (Launchable) c.getConstructor().newInstance();
            } catch (Exception e) {
                throw new LauncherException("Can not create " + c.getName(), e);
            }
            JDesktopPane desktop = null;
            Launchable[] ls = getLaunchables();
            for (int i = 0; desktop == null && i < ls.length; i++)
                desktop = desktopOf(ls[i]);
            Container owner = desktop != null && flag(c, "internal", false)
                    ? internalFrame(l, c.getName(), desktop) : frame(l, c.getName());
            try {
                l.init(this, env, owner);
            } catch (RuntimeException e) {
                dispose(owner);
                throw e;
            }
            launchables.add(l);
            if (desktop != null && desktopOf(l) != null) {
                l.destroy();
                throw new LauncherException("A desktop runs already.");
            }
            if (owner.getWidth() == 0)
                owner.setSize(400, 300);
            owner.setVisible(true);
            env.log(getClass().getName(), "Launched " + c.getName());
            return l;
        }
    }

    private static JFrame frame(final Launchable l, String title) {
        JFrame f = new JFrame(title);
        f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                l.destroy();
            }
        });
        return f;
    }

    private static JInternalFrame internalFrame(final Launchable l, String title, JDesktopPane desktop) {
        JInternalFrame f = new JInternalFrame(title, true, true, true, true);
        f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        f.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosing(InternalFrameEvent e) {
                l.destroy();
            }
        });
        desktop.add(f);
        return f;
    }

    private static void dispose(Container owner) {
        if (owner instanceof Window)
            ((Window) owner).dispose();
        if (owner instanceof JInternalFrame) {
            ((JInternalFrame) owner).dispose();
            if (owner.getParent() != null)
                owner.getParent().remove(owner);
        }
    }

    /** The desktop pane of l, if l is the desktop. */
    private static JDesktopPane desktopOf(Launchable l) {
        Container owner = l.getOwner();
        if (owner instanceof JFrame && ((JFrame) owner).getContentPane() instanceof JDesktopPane)
            return (JDesktopPane) ((JFrame) owner).getContentPane();
        return null;
    }

    /** The static boolean field name of the launchable's descriptor class, or def. */
    private static boolean flag(Class c, String name, boolean def) {
        try {
            return Class.forName(c.getName() + "Descriptor").getField(name).getBoolean(null);
        } catch (Exception e) {
            return def;
        }
    }
}
