package wbxml;

/**
 * SyncMap
 * <p/>
 * Represents a <Map> command
 */
public final class SyncMap {
    /**
     * Nothing here keeps mapCount equal to entries.length.
     */
    public ContentInfo target;
    public ContentInfo source;
    public MapEntry[] entries;
    public int mapCount;
}
