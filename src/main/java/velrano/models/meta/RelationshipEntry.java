package velrano.models.meta;

import javax.naming.InvalidNameException;

/**
 * A relationship from a source name to a target name, both kept in the slash form
 * "velrano-Plug/A/B".
 */
public class RelationshipEntry {
    private final String source;
    private final String target;
    private final RelationshipType relationshipType;

    /** Names may be given in the "velrano-Plug://A/B" form too. */
    public RelationshipEntry(String source, String target, RelationshipType relationshipType) throws InvalidNameException {
        this.source = VelranoNameParser.createName(source).toString();
        this.target = VelranoNameParser.createName(target).toString();
        this.relationshipType = relationshipType;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public RelationshipType getRelationshipType() {
        return relationshipType;
    }
}
