package velrano.pluggable.test;

import javax.swing.JApplet;

import junit.framework.AssertionFailedError;
import velrano.core.Identifier;
import velrano.datatypes.TypelessProperty;
import velrano.framework.ApplicationContext;
import velrano.framework.ApplicationEngine;
import velrano.framework.FrameworkLayer;

import com.selbedor.lifecycle.LifecyclePhase;
import com.selbedor.lifecycle.LifecycleReporterSupport;

/**
 * A test application, named "SimulatorTest", registered with the framework on first use like
 * SimulatorApplication; its channels come from its default family on the simulator.
 */
public class SimulatorTestEngine extends LifecycleReporterSupport implements ApplicationEngine, Identifier {
    private final String modelName;
    private ApplicationContext context;

    public SimulatorTestEngine(String modelName) {
        super(null, false, LifecyclePhase.INITIALIZED);
        this.modelName = modelName;
    }

    /** The context of this application; a failed registration fails the test. */
    public synchronized ApplicationContext getContext() {
        try {
            if (context == null)
                context = FrameworkLayer.registerApplication(this);
            return context;
        } catch (Exception e) {
            throw new AssertionFailedError(e.toString());
        }
    }

    /** The channel of that name on the default family; a failure fails the test. */
    public TypelessProperty getChannel(String name) {
        try {
            return getContext().getDefaultFamily().getChannel(name);
        } catch (Exception e) {
            throw new AssertionFailedError(e.toString());
        }
    }

    /** Destroys the context, if registered, and with it the simulated devices. */
    public synchronized void destroy() {
        if (context != null)
            context.destroy();
    }

    public JApplet getApplet() {
        return null;
    }

    public String getModelName() {
        return modelName;
    }

    public Identifier getIdentifier() {
        return this;
    }

    public boolean isDebug() {
        return false;
    }

    public String getName() {
        return "SimulatorTest";
    }

    public String getShortName() {
        return getName();
    }

    public String getQualifiedLongName() {
        return getName();
    }

    public String getQualifiedShortName() {
        return getName();
    }

    public short getType() {
        return 4;
    }
}
