package velrano.models.meta;

/**
 * The kind of a relationship between two names of the directory.
 */
public final class RelationshipType {
    /** The source name stands for what the target name stands for. */
    public static final RelationshipType IS_ALIAS_OF = new RelationshipType("IS_ALIAS_OF");
    /** The target, a name in the type directory, is the type of the source name. */
    public static final RelationshipType IS_INSTANCE_OF = new RelationshipType("IS_INSTANCE_OF");

    private final String name;

    private RelationshipType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
