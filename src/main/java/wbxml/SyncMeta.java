package wbxml;

/**
 * Meta information of a sync element, filled by WbxmlSyncHandler from the parsed text values.
 */
public final class SyncMeta {
    public String type;
    public String version;
    public String value;
    public String itemCount;
    public String errorCode;
    public String msgId;
    public String maxSize;
    public String lastAnchor;
    public String nextAnchor;
    public String label;
    public boolean flagged;
}
