package velrano.pluggable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

import javax.naming.Binding;
import javax.naming.Name;

import velrano.models.meta.TargetPart;

/**
 * The name of a channel on a plug: {@code velrano-<plugType>://<authority>/<remoteName>?<query>}.
 * The name is the remote name with "?query" when a query is given.
 */
public class DefaultRemoteInfo {
    private static final String SCHEME = "velrano-";

    private final String name;
    private final String remoteName;
    private final String query;
    private final String authority;
    private final String plugType;

    /**
     * From the components of a name: the scheme ("velrano-" and the plug type), the authority,
     * then the parts of the remote name. targets[i] tells how part i joins (null or missing: as a
     * path component).
     */
    public DefaultRemoteInfo(Name name, TargetPart[] targets) {
        this(components(name), targets);
    }

    /** From the names of the bindings, as components of a name whose parts are path components. */
    public DefaultRemoteInfo(Binding[] bindings) {
        this(components(bindings), null);
    }

    private DefaultRemoteInfo(String[] components, TargetPart[] targets) {
        String remote = null;
        String suffix = null;
        for (int i = 2; i < components.length; i++) {
            if (targets != null && i - 2 < targets.length && targets[i - 2] == TargetPart.QUERY)
                suffix = components[i];
            else
                remote = path(remote, components[i]);
        }
        this.remoteName = remote;
        this.query = suffix;
        this.name = join(remote, suffix);
        this.authority = components.length > 1 ? components[1] : null;
        this.plugType = components.length > 0 ? extractPlugType(components[0]) : null;
    }

    private static String[] components(Name name) {
        String[] c = new String[name.size()];
        for (int i = 0; i < c.length; i++)
            c[i] = name.get(i);
        return c;
    }

    private static String[] components(Binding[] bindings) {
        String[] c = new String[bindings.length];
        for (int i = 0; i < c.length; i++)
            c[i] = bindings[i].getName();
        return c;
    }

    /** From a name that may end in "?query"; an empty remote name before the "?" becomes null. */
    public DefaultRemoteInfo(String name, String authority, String plugType) {
        int q = name.indexOf('?');
        this.name = name;
        this.remoteName = q < 0 ? name : q == 0 ? null : name.substring(0, q);
        this.query = q < 0 ? null : name.substring(q + 1);
        this.authority = authority;
        this.plugType = plugType;
    }

    /** The component is appended to the remote name as a path component. */
    public DefaultRemoteInfo(String remoteName, String component, String query, String authority, String plugType) {
        this(path(remoteName, component), query, authority, plugType);
    }

    /** The suffix becomes the query or a path component, as type says. */
    public DefaultRemoteInfo(String remoteName, String suffix, String authority, String plugType, TargetPart type) {
        this(type == TargetPart.QUERY ? remoteName : path(remoteName, suffix), type == TargetPart.QUERY ? suffix : null,
                authority, plugType);
    }

    public DefaultRemoteInfo(String remoteName, String query, String authority, String plugType) {
        this.name = join(remoteName, query);
        this.remoteName = remoteName;
        this.query = query;
        this.authority = authority;
        this.plugType = plugType;
    }

    private static String path(String remoteName, String component) {
        return remoteName == null ? component : component == null ? remoteName : remoteName + "/" + component;
    }

    private static String join(String remoteName, String query) {
        return query == null ? remoteName : (remoteName == null ? "" : remoteName) + "?" + query;
    }

    public String getName() {
        return name;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public String getQuery() {
        return query;
    }

    public String getAuthority() {
        return authority;
    }

    public String getPlugType() {
        return plugType;
    }

    public URI toURI() throws URISyntaxException {
        return new URI(SCHEME + plugType, authority, "/" + (remoteName == null ? "" : remoteName), query, null);
    }

    /** The authority of a plug URI, or null. */
    public static String extractAuthority(URI uri) {
        return uri.getAuthority();
    }

    /** The path of a plug URI without its leading "/", with "?query" when the URI has a query. */
    public static String extractName(URI uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        return join(path.startsWith("/") ? path.substring(1) : path, uri.getQuery());
    }

    /** The plug type of a plug URI; null when the scheme does not start with "velrano-". */
    public static String extractPlugType(URI uri) {
        return extractPlugType(uri.getScheme());
    }

    private static String extractPlugType(String scheme) {
        return scheme != null && scheme.startsWith(SCHEME) ? scheme.substring(SCHEME.length()) : null;
    }

    /** Equal when name, authority and plug type are, the parts that survive a URI. */
    public boolean equals(Object o) {
        if (!(o instanceof DefaultRemoteInfo))
            return false;
        DefaultRemoteInfo ri = (DefaultRemoteInfo) o;
        return Objects.equals(name, ri.name) && Objects.equals(authority, ri.authority) && Objects.equals(plugType, ri.plugType);
    }

    public int hashCode() {
        return Objects.hash(name, authority, plugType);
    }

    public String toString() {
        return SCHEME + plugType + "://" + (authority == null ? "" : authority) + "/" + name;
    }
}
