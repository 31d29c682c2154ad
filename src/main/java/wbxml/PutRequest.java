package wbxml;

/**
 * A request element of a sync message as WbxmlSyncHandler fills it: its source and target, the
 * credentials that came with it, and the values of its text children.
 */
public final class PutRequest {
    public ContentInfo source;
    public ContentInfo target;
    public Property credentials;
    /** The maximum number of results, from the request's meta. */
    public int maxResults;
    public int mode;
    public String filter;
    public String sourceUri;
    public String displayName;
    public String anchor;
}
