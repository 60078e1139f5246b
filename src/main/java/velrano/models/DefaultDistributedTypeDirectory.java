package velrano.models;

import javax.naming.InvalidNameException;

import velrano.models.meta.VelranoDirectory;
import velrano.models.meta.VelranoNameParser;

import com.selbedor.naming.DirectoryContext;

/**
 * The type directory of the running engine, reached statically; the engine resets it when it is
 * destroyed.
 */
public class DefaultDistributedTypeDirectory implements DistributedTypeDirectory {
    /** The first component of every type name. */
    public static final String SCHEME = "velrano-types";

    private static DefaultDistributedTypeDirectory typeDirectory;

    private final VelranoDirectory typeContext;

    private DefaultDistributedTypeDirectory() throws InvalidNameException {
        typeContext = new VelranoDirectory(VelranoNameParser.createName(SCHEME), null);
    }

    /** The type directory, made empty on first use after a reset. */
    public static synchronized DistributedTypeDirectory getTypeDirectory() throws InvalidNameException {
        if (typeDirectory == null)
            typeDirectory = new DefaultDistributedTypeDirectory();
        return typeDirectory;
    }

    /** Drops the type directory with all its types. */
    public static synchronized void reset() {
        typeDirectory = null;
    }

    public DirectoryContext getTypeContext() {
        return typeContext;
    }
}
