package wbxml;

/**
 * Message item built from a sync item by SyncItem3.toMessageItem.
 */
public final class SyncMeta3 {
    public String locUri;
    public String id;
    public String mark;
    public String contentName;
    public boolean hasMoreData;
}
