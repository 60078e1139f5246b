package velrano.framework;

import javax.naming.NamingException;
import javax.swing.JApplet;

import velrano.core.Identifier;
import velrano.core.InitializationException;
import velrano.core.Root;
import velrano.core.defaults.DefaultIdentifier;
import velrano.models.DefaultDistributedRelationshipDirectory;
import velrano.models.DefaultDistributedTypeDirectory;
import velrano.models.DistributedDirectory;
import velrano.models.DistributedRelationshipDirectory;
import velrano.models.ModelsLayer;
import velrano.pluggable.Plug;

import com.selbedor.lifecycle.LifecyclePhase;
import com.selbedor.lifecycle.LifecycleReporterSupport;

/**
 * An application of the "Channel" model that provides the directory services: initialize
 * registers it with the framework and puts a fresh directory, with an empty root
 * "velrano-<plug type>" for each of its plugs, into Root.getModels(); destroy takes all out again.
 */
public class VelranoApplicationEngine extends LifecycleReporterSupport implements ApplicationEngine {
    private static final String NAME = "VelranoApplicationEngine";

    private final Identifier identifier = new DefaultIdentifier(NAME, (short) 4);
    private ApplicationContext context;

    public VelranoApplicationEngine() {
        super(null, false, LifecyclePhase.BEFORE_INITIALIZATION);
    }

    public void initialize() throws InitializationException, NamingException {
        setLifecyclePhase(LifecyclePhase.INITIALIZING);
        context = FrameworkLayer.registerApplication(this);
        DefaultDistributedRelationshipDirectory directory = new DefaultDistributedRelationshipDirectory();
        Plug[] plugs = context.getPlugs();
        for (int i = 0; i < plugs.length; i++)
            directory.getInitialContext().createSubcontext("velrano-" + plugs[i].getPlugType());
        Root.getModels().setDistributedService(DistributedDirectory.class, directory);
        Root.getModels().setDistributedService(DistributedRelationshipDirectory.class, directory);
        setLifecyclePhase(LifecyclePhase.INITIALIZED);
    }

    /** Takes the directory services out, drops all types and unregisters from the framework; once only. */
    public void destroy() {
        if (isDestroyed())
            return;
        setLifecyclePhase(LifecyclePhase.DESTROYING);
        ModelsLayer models = Root.getModels();
        models.setDistributedService(DistributedDirectory.class, null);
        models.setDistributedService(DistributedRelationshipDirectory.class, null);
        DefaultDistributedTypeDirectory.reset();
        if (context != null)
            context.destroy();
        context = null;
        setLifecyclePhase(LifecyclePhase.DESTROYED);
    }

    /** Always null: the engine does not run as an applet. */
    public JApplet getApplet() {
        return null;
    }

    /** "Channel", the model whose applications get the simulator plug. */
    public String getModelName() {
        return "Channel";
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public boolean isDebug() {
        return false;
    }
}
