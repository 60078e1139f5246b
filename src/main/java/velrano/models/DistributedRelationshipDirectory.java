package velrano.models;

import javax.naming.InvalidNameException;
import javax.naming.Name;

import velrano.models.meta.RelationshipEntry;

/**
 * A distributed directory that also keeps relationships between its names: aliases and types.
 */
public interface DistributedRelationshipDirectory extends DistributedDirectory {
    RelationshipEntry[] getRelationshipEntries();

    /** The name that the name or its longest aliased prefix stands for, through alias chains; null if no alias applies. */
    Name resolveAliases(Name name) throws InvalidNameException;

    /** The type of the name or of its longest prefix that has one, followed by the rest of the name; null if none has. */
    Name resolveType(Name name) throws InvalidNameException;
}
