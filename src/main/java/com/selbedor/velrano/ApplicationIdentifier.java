package com.selbedor.velrano;

import velrano.core.Identifier;

/**
 * The identifier of an application: every name is the application's name, the type is 4.
 */
class ApplicationIdentifier implements Identifier {
    private final String name;

    ApplicationIdentifier(String name) {
        this.name = name;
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
        return 4;
    }
}
