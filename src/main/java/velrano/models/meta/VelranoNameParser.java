package velrano.models.meta;

import java.util.StringTokenizer;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

/**
 * Parses directory names. "velrano-Plug://A/B" and "velrano-Plug/A/B" both give the components
 * velrano-Plug, A, B; "velrano-Plug://" and "velrano-Plug" give velrano-Plug alone.
 */
public final class VelranoNameParser {
    private VelranoNameParser() {
    }

    /** The name's components; empty components are dropped. Its toString() is the slash form. */
    public static Name createName(String name) throws InvalidNameException {
        Name result = new CompositeName();
        int scheme = name.indexOf("://");
        if (scheme >= 0) {
            result.add(name.substring(0, scheme));
            name = name.substring(scheme + 3);
        }
        for (StringTokenizer tokens = new StringTokenizer(name, "/"); tokens.hasMoreTokens();)
            result.add(tokens.nextToken());
        return result;
    }
}
