package velrano.models;

import com.selbedor.naming.DirectoryContext;

/**
 * The directory of types: the names that IS_INSTANCE_OF relationships point to.
 */
public interface DistributedTypeDirectory {
    /** The root of the "velrano-types" names. */
    DirectoryContext getTypeContext();
}
