package velrano.models;

import com.selbedor.naming.DirectoryContext;

/**
 * The directory service of an engine: the names of every plug, from one initial context.
 */
public interface DistributedDirectory {
    /** The context that resolves "velrano-Plug://..." names of every plug and "velrano-types://..." names. */
    DirectoryContext getInitialContext();
}
