package com.selbedor.velrano;

import velrano.core.InitializationException;
import velrano.datatypes.views.DefaultDataTypeView;
import velrano.models.channel.ChannelFamily;

/**
 * An engine of the "Channel" model: once initialized, its properties are the channels of the
 * simulator plug, served by name through DefaultDataTypeView until it is destroyed.
 */
public class ChannelVelranoEngine extends VelranoEngine {
    public ChannelVelranoEngine(String name) {
        super(name, null);
    }

    public String getModelName() {
        return "Channel";
    }

    /** Registers the engine and serves its channels through DefaultDataTypeView. */
    public void initialize() throws InitializationException {
        super.initialize();
        DefaultDataTypeView.getDataTypeView().setFamily(getApplicationContext().getDefaultFamily());
    }

    /** Stops serving its channels, then releases them with the engine. */
    public synchronized void destroy() {
        DefaultDataTypeView view = DefaultDataTypeView.getDataTypeView();
        ChannelFamily family = getApplicationContext() == null ? null : getApplicationContext().getDefaultFamily();
        if (family != null && view.getFamily() == family)
            view.setFamily(null);
        super.destroy();
    }
}
