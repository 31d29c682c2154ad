/*
 * Holds a sync item's metadata; toMessageItem copies the URI, id and parentId into a SyncMeta3,
 * and when the first command has size info, a positive size fills contentName and a positive
 * modified replaces mark.
 */
package wbxml;

/**
 * This class stores the meta information of a sync item.
 */
public class SyncItem3 {
    public String sourceUri;
    public String parentId;
    public int type;
    public String id;
    public boolean hasMore;
    public boolean deleted;
    public long modified;
    public long size;
    public SyncCommand[] commands;

    public final SyncMeta3 toMessageItem() {
        SyncMeta3 m = new SyncMeta3();
        m.locUri = sourceUri;
        m.id = id;
        m.mark = parentId;
        if (commands != null && commands[0].hasSizeInfo) {
            if (size > 0) {
                m.contentName = Long.toString(size);
            }
            if (modified > 0) {
                // For example, a modified value of 500 sets mark to "500", replacing parentId.
                m.mark = Long.toString(modified);
            }
        }
        if (hasMore) {
            m.hasMoreData = true;
        }
        return m;
    }
}
