package wbxml;

/**
 * SyncMessage
 * <p/>
 * A type to represent a CalneZo body.
 */
public final class SyncMessage {
    /**
     * Plain holder; references start null, numbers zero, flags false until set.
     */
    public String sessionId;
    public String msgId;
    public int maxMsgSize;
    public Target2 target;
    public Target2[] targets;
    public Target2 source;
    public Target2[] sources;
    public Target2 device;
    public boolean noResponse;
    public AuthInfo auth;
    public int[] sizes;
    public SyncItem2[] items;
}
