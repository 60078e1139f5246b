package velrano.models.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import velrano.models.DistributedRelationshipDirectory;

import com.selbedor.naming.DirectoryContext;

/**
 * A context of the in-memory directory: a tree of names, each holding an object (or none) and
 * children. Binding a deep name implies its missing parents. A name without an object of its own
 * stands for its alias target's object, else its type's; its children are its own, then the further
 * ones of its alias target and type. Aliases and types apply to the names below their source too.
 */
public class VelranoDirectory extends ModelingElementDescriptor implements DirectoryContext {
    /** What resolve gives for a name that neither the tree nor a relationship knows. */
    private static final Object NOT_FOUND = new Object();

    private final Name fullName;
    private final DistributedRelationshipDirectory relationships;
    private final Node node = new Node();

    /**
     * @param fullName the name of this context as seen from the initial context
     * @param relationships the aliases and types names resolve through, and whose initial context
     *            resolves the names outside this one; or null for none
     */
    public VelranoDirectory(Name fullName, DistributedRelationshipDirectory relationships) {
        this.fullName = fullName;
        this.relationships = relationships;
        node.object = this;
    }

    public Object lookup(String name) throws NamingException {
        Name full = toFullName(name);
        Object object = resolve(full);
        if (object == NOT_FOUND)
            throw new NameNotFoundException(full.toString());
        return object;
    }

    /** Binding null reserves the name; binding a VelranoDirectory makes its names children of the name. */
    public void bind(String name, Object object) throws NamingException {
        Name relative = VelranoNameParser.createName(name);
        if (relative.isEmpty())
            throw new InvalidNameException("An empty name cannot be bound.");
        Node parent = node;
        for (int i = 0; i < relative.size() - 1; i++) {
            Node child = (Node) parent.children.get(relative.get(i));
            if (child == null)
                parent.children.put(relative.get(i), child = new Node());
            parent = child;
        }
        String last = relative.get(relative.size() - 1);
        Node existing = (Node) parent.children.get(last);
        if (existing != null && existing.bound)
            throw new NameAlreadyBoundException(name);
        Node child = object instanceof VelranoDirectory ? ((VelranoDirectory) object).node : new Node();
        if (existing != null)
            child.children.putAll(existing.children);
        child.object = object;
        child.bound = true;
        parent.children.put(last, child);
        if (object instanceof ModelingElementDescriptor)
            ((ModelingElementDescriptor) object).staticallyBoundToParent = true;
    }

    /** Binds a new, empty VelranoDirectory at the name. */
    public DirectoryContext createSubcontext(String name) throws NamingException {
        VelranoDirectory context = new VelranoDirectory(toFullName(name), relationships);
        bind(name, context);
        return context;
    }

    public NamingEnumeration list(String name) throws NamingException {
        return new Results(children(toKnownName(name), false));
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        return new Results(children(toKnownName(name), true));
    }

    /**
     * Searches the whole subtree below the name, which is not itself a result. The results are
     * named in the slash form under the searched name, also where they come through an alias.
     */
    public NamingEnumeration search(String name, Filter filter, SearchControls controls) throws NamingException {
        Name full = toKnownName(name);
        Map found = new LinkedHashMap();
        search(full, full, found);
        List results = new ArrayList();
        for (Iterator i = found.values().iterator(); i.hasNext();) {
            SearchResult result = (SearchResult) i.next();
            if (filter.matches(result.getObject())) {
                if (!controls.getReturningObjFlag())
                    result.setObject(null);
                results.add(result);
            }
        }
        return new Results(results);
    }

    private Name toFullName(String name) throws NamingException {
        return ((Name) fullName.clone()).addAll(VelranoNameParser.createName(name));
    }

    /** The full name, which must resolve. */
    private Name toKnownName(String name) throws NamingException {
        Name full = toFullName(name);
        if (resolve(full) == NOT_FOUND)
            throw new NameNotFoundException(full.toString());
        return full;
    }

    private static Name child(Name name, String child) throws NamingException {
        return ((Name) name.clone()).add(child);
    }

    /** The tree node of a full name, or null; names outside this context are found from the initial context. */
    private Node find(Name full) {
        if (!full.startsWith(fullName))
            return relationships == null ? null : ((VelranoDirectory) relationships.getInitialContext()).find(full);
        Node found = node;
        for (int i = fullName.size(); found != null && i < full.size(); i++)
            found = (Node) found.children.get(full.get(i));
        return found;
    }

    /** The names a full name also stands for: its alias target, then its type; either may be null. */
    private Name[] targets(Name full) throws NamingException {
        if (relationships == null)
            return new Name[2];
        return new Name[] { relationships.resolveAliases(full), relationships.resolveType(full) };
    }

    /** The object of a full name: its own, else its alias target's, else its type's; NOT_FOUND if no one names it. */
    private Object resolve(Name full) throws NamingException {
        Node found = find(full);
        if (found != null && found.object != null)
            return found.object;
        Name[] targets = targets(full);
        for (int i = 0; i < targets.length; i++) {
            Object object = targets[i] == null ? NOT_FOUND : resolve(targets[i]);
            if (object != NOT_FOUND)
                return object;
        }
        return found == null ? NOT_FOUND : null;
    }

    /** The child names of a full name: its own, then the further ones of its alias target, then of its type. */
    private List childNames(Name full) throws NamingException {
        Node found = find(full);
        List names = found == null ? new ArrayList() : found.names();
        Name[] targets = targets(full);
        for (int i = 0; i < targets.length; i++)
            if (targets[i] != null)
                for (Iterator j = childNames(targets[i]).iterator(); j.hasNext();) {
                    Object name = j.next();
                    if (!names.contains(name))
                        names.add(name);
                }
        return names;
    }

    /** The children of a full name as NameClassPairs or Bindings, each with the class of its resolved object. */
    private List children(Name full, boolean bindings) throws NamingException {
        List children = new ArrayList();
        for (Iterator i = childNames(full).iterator(); i.hasNext();) {
            String name = (String) i.next();
            Object object = resolve(child(full, name));
            String className = object == null ? null : object.getClass().getName();
            children.add(bindings ? new Binding(name, className, object) : new NameClassPair(name, className));
        }
        return children;
    }

    /**
     * Adds the names below base to found, renamed from base to shown, unless found has them: first
     * the tree's own, each name's descendants before the name; then those reached through the alias
     * of base and through the aliases below base; then likewise through types.
     */
    private void search(Name base, Name shown, Map found) throws NamingException {
        Node own = find(base);
        if (own != null)
            walk(own, base, shown, found);
        Name[] targets = targets(base);
        RelationshipEntry[] entries = relationships == null ? new RelationshipEntry[0] : relationships.getRelationshipEntries();
        RelationshipType[] types = { RelationshipType.IS_ALIAS_OF, RelationshipType.IS_INSTANCE_OF };
        for (int t = 0; t < types.length; t++) {
            if (targets[t] != null)
                search(targets[t], shown, found);
            for (int i = 0; i < entries.length; i++) {
                Name source = VelranoNameParser.createName(entries[i].getSource());
                if (entries[i].getRelationshipType() == types[t] && source.size() > base.size() && source.startsWith(base))
                    search(VelranoNameParser.createName(entries[i].getTarget()), ((Name) shown.clone()).addAll(source.getSuffix(base.size())), found);
            }
        }
    }

    private void walk(Node parent, Name path, Name shown, Map found) throws NamingException {
        for (Iterator i = parent.names().iterator(); i.hasNext();) {
            String name = (String) i.next();
            Name childShown = child(shown, name);
            walk((Node) parent.children.get(name), child(path, name), childShown, found);
            if (!found.containsKey(childShown.toString())) {
                Object object = resolve(child(path, name));
                found.put(childShown.toString(), new SearchResult(childShown.toString(), object == null ? null : object.getClass().getName(), object, null));
            }
        }
    }

    /**
     * A name in the tree: its object, whether it was bound (else only implied by a deeper name),
     * and its children by name in the order they were made.
     */
    private static final class Node {
        Object object;
        boolean bound;
        final Map children = new LinkedHashMap();

        /** The child names: those only implied by deeper names first, then the bound ones. */
        List names() {
            List names = new ArrayList();
            for (int pass = 0; pass < 2; pass++)
                for (Iterator i = children.entrySet().iterator(); i.hasNext();) {
                    Map.Entry entry = (Map.Entry) i.next();
                    if (((Node) entry.getValue()).bound == (pass == 1))
                        names.add(entry.getKey());
                }
            return names;
        }
    }

    /** Enumerates a list made beforehand. */
    private static final class Results implements NamingEnumeration {
        private final Iterator iterator;

        Results(List list) {
            iterator = list.iterator();
        }

        public boolean hasMore() {
            return iterator.hasNext();
        }

        public Object next() {
            return iterator.next();
        }

        public boolean hasMoreElements() {
            return iterator.hasNext();
        }

        public Object nextElement() {
            return iterator.next();
        }

        public void close() {
        }
    }
}
