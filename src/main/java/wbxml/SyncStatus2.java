package wbxml;

/**
 * SyncStatus2
 *
 * This class represents a CalneZo status for the
 * command received by Server.
 */
public final class SyncStatus2 {
    /**
     * Plain holder; commandId and statusCode start at zero until set.
     */
    public int commandId;
    public String sourceRef;
    public String targetRef;
    public int statusCode;
    public boolean hasMoreData;
    public SyncCommand[] items;
}
