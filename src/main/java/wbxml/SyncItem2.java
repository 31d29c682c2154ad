/*
 * Item record filled by WbxmlParser and written by WbxmlWriter: addresses, nested items, flags.
 */
package wbxml;

public final class SyncItem2 {

    public String source;
    public String target;
    public SyncItem[] metaInfos;
    public boolean hasSize;
    public boolean hasMoreData;
    public boolean hasChecksum;

    }
