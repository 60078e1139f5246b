package velrano.framework;

import javax.swing.JApplet;

import velrano.core.Identifier;

/**
 * An application as the framework sees it: identity, model and mode.
 */
public interface ApplicationEngine {
    /** The applet the application runs in, or null. */
    JApplet getApplet();

    /** The model whose channels the application uses. */
    String getModelName();

    Identifier getIdentifier();

    boolean isDebug();
}
