package velrano.framework;

import velrano.core.Node;
import velrano.models.channel.ChannelFamily;
import velrano.pluggable.DefaultRemoteInfo;
import velrano.pluggable.Plug;
import velrano.pluggable.simulator.SimulatorPlug;

/**
 * What the framework keeps for a registered application: its plugs and the family its channels
 * are created in. The simulator plug is the default plug of every application; it is loaded (and
 * listed by getPlugs) only for an application of the "Channel" model.
 */
public class ApplicationContext implements Node {
    private final FrameworkLayer framework;
    private final ApplicationEngine application;
    private final Plug[] plugs;
    private ChannelFamily family;

    ApplicationContext(FrameworkLayer framework, ApplicationEngine application) {
        this.framework = framework;
        this.application = application;
        this.plugs = "Channel".equals(application.getModelName()) ? new Plug[] {SimulatorPlug.getPlug()} : new Plug[0];
    }

    public ApplicationEngine getApplication() {
        return application;
    }

    public Plug[] getPlugs() {
        return plugs;
    }

    /** The library of the application's model; the framework keeps none, so null. */
    public Object getLibrary() {
        return null;
    }

    /** The family of the default plug, created on first use and kept until destroy. */
    public synchronized ChannelFamily getDefaultFamily() {
        if (family == null)
            family = new ChannelFamily(SimulatorPlug.getPlug());
        return family;
    }

    /** The remote info of the given channel name on the default plug. */
    public DefaultRemoteInfo createRemoteInfo(String remoteName) {
        return new DefaultRemoteInfo(remoteName, null, SimulatorPlug.PLUG_TYPE);
    }

    /** Removes this context from the framework and releases the channels of its family. */
    public synchronized void destroy() {
        framework.remove(this);
        if (family != null)
            family.destroy();
        family = null;
    }
}
