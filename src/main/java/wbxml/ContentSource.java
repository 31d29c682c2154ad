/*
 * Holds a MIME type, a name, a URI and SyncItem filters.
 */
package wbxml;

/**
 * ContentSource
 */
public final class ContentSource {
    public String mime;
    public String name;
    public String uri;
    public SyncItem[] filters;
}
