package velrano.models;

import java.util.ArrayList;
import java.util.List;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;

import velrano.models.meta.RelationshipEntry;
import velrano.models.meta.RelationshipType;
import velrano.models.meta.VelranoDirectory;
import velrano.models.meta.VelranoNameParser;

import com.selbedor.naming.DirectoryContext;

/**
 * The directory service of an engine: an initial context holding the plug roots and the type
 * directory, and the relationships between names.
 */
public class DefaultDistributedRelationshipDirectory implements DistributedRelationshipDirectory {
    private final VelranoDirectory initialContext = new VelranoDirectory(new CompositeName(), this);
    private final List entries = new ArrayList();

    public DefaultDistributedRelationshipDirectory() throws NamingException {
        initialContext.bind(DefaultDistributedTypeDirectory.SCHEME, DefaultDistributedTypeDirectory.getTypeDirectory().getTypeContext());
    }

    public DirectoryContext getInitialContext() {
        return initialContext;
    }

    /** Binds nothing; later lookups, listings and searches resolve through the entry. */
    public synchronized void addRelationshipEntry(RelationshipEntry entry) {
        entries.add(entry);
    }

    public synchronized RelationshipEntry[] getRelationshipEntries() {
        return (RelationshipEntry[]) entries.toArray(new RelationshipEntry[entries.size()]);
    }

    /** As resolveAliases(Name), for a name in either form; the result is in the slash form. */
    public String resolveAliases(String name) throws InvalidNameException {
        Name resolved = resolveAliases(VelranoNameParser.createName(name));
        return resolved == null ? null : resolved.toString();
    }

    public Name resolveAliases(Name name) throws InvalidNameException {
        Name resolved = resolve(name, RelationshipType.IS_ALIAS_OF);
        Name further = resolved == null ? null : resolveAliases(resolved);
        return further == null ? resolved : further;
    }

    public Name resolveType(Name name) throws InvalidNameException {
        return resolve(name, RelationshipType.IS_INSTANCE_OF);
    }

    /** The target of the longest prefix of the name that is a source of the type, followed by the rest of the name; or null. */
    private Name resolve(Name name, RelationshipType type) throws InvalidNameException {
        RelationshipEntry[] entries = getRelationshipEntries();
        for (int size = name.size(); size > 0; size--) {
            String prefix = name.getPrefix(size).toString();
            for (int i = 0; i < entries.length; i++)
                if (entries[i].getRelationshipType() == type && entries[i].getSource().equals(prefix))
                    return VelranoNameParser.createName(entries[i].getTarget()).addAll(name.getSuffix(size));
        }
        return null;
    }
}
