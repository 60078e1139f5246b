package velrano.pluggable.test;

import junit.framework.TestCase;
import velrano.datatypes.TypelessProperty;

/**
 * Base of the property test kits: a concrete subclass supplies the property under test and calls
 * the kit's helpers from its own test methods.
 */
public abstract class AbstractPropertyTest extends TestCase {
    public AbstractPropertyTest(String name) {
        super(name);
    }

    /** The property under test. */
    public abstract TypelessProperty getProperty();
}
