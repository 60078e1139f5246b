package velrano.core;

/**
 * The names and type that identify an element of the framework.
 */
public interface Identifier {
    String getName();

    String getShortName();

    String getQualifiedLongName();

    String getQualifiedShortName();

    /** The kind of element; 4 is an application. */
    short getType();
}
