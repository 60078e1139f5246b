package velrano.framework;

import java.util.ArrayList;
import java.util.List;

import velrano.core.InitializationException;
import velrano.core.Node;
import velrano.core.Root;

/**
 * The layer of applications under Root: one ApplicationContext per registered application, and
 * the primary application, which is the first one registered while none is primary.
 */
public class FrameworkLayer {
    private final List contexts = new ArrayList();
    private ApplicationEngine primary;

    /** Registers the application with the framework of Root and returns its new context. */
    public static ApplicationContext registerApplication(ApplicationEngine application) throws InitializationException {
        return Root.getFramework().register(application);
    }

    private synchronized ApplicationContext register(ApplicationEngine application) {
        ApplicationContext ctx = new ApplicationContext(this, application);
        contexts.add(ctx);
        if (primary == null)
            primary = application;
        return ctx;
    }

    /** Takes out a destroyed context; when it was the primary application's, none is primary. */
    synchronized void remove(ApplicationContext ctx) {
        if (contexts.remove(ctx) && ctx.getApplication() == primary)
            primary = null;
    }

    /** The contexts of the registered applications, in the order of registration. */
    public synchronized Node[] getChildren() {
        return (Node[]) contexts.toArray(new Node[contexts.size()]);
    }

    public synchronized ApplicationEngine getPrimaryApplication() {
        return primary;
    }
}
