package com.selbedor.naming;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;

/**
 * A context of a naming directory, in the manner of JNDI, whose names may hold both an object and
 * children.
 */
public interface DirectoryContext {
    Object lookup(String name) throws NamingException;

    void bind(String name, Object object) throws NamingException;

    DirectoryContext createSubcontext(String name) throws NamingException;

    /** The children of the name, as NameClassPairs with relative names. */
    NamingEnumeration list(String name) throws NamingException;

    /** The children of the name, as Bindings with relative names. */
    NamingEnumeration listBindings(String name) throws NamingException;

    /** The names below the name whose objects the filter matches, as SearchResults with full names. */
    NamingEnumeration search(String name, Filter filter, SearchControls controls) throws NamingException;

    /**
     * Chooses the objects a search returns.
     */
    interface Filter {
        boolean matches(Object object);
    }
}
