package com.selbedor.naming;

/**
 * A search filter that matches every object or none.
 */
public class TrueFalseFilter implements DirectoryContext.Filter {
    private final boolean matches;

    public TrueFalseFilter(boolean matches) {
        this.matches = matches;
    }

    public boolean matches(Object object) {
        return matches;
    }
}
