/*
 * Plain mutable holder for header flags, integer counters and codes, and two ContentInfo records.
 */
package wbxml;

public final class SyncHeader {

    public boolean complete;
    public int msgId;
    public int maxSize;
    public int statusCode;
    public ContentInfo sourceInfo;
    public ContentInfo targetInfo;
    public int errorCode;

}
