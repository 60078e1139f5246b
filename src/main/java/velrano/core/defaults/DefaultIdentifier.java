package velrano.core.defaults;

import velrano.core.Identifier;

/**
 * An identifier whose names are all one name, e.g. that of an application (type 4).
 */
public class DefaultIdentifier implements Identifier {
    private final String name;
    private final short type;

    public DefaultIdentifier(String name, short type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return name;
    }

    public String getQualifiedLongName() {
        return name;
    }

    public String getQualifiedShortName() {
        return name;
    }

    public short getType() {
        return type;
    }
}
