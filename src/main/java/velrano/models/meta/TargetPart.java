package velrano.models.meta;

/**
 * How a suffix joins a remote name: as its query, or as one more path component.
 */
public enum TargetPart {
    QUERY, PATHCOMPONENT
}
