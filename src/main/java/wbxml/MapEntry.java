package wbxml;

/**
 * MapEntry
 * <p/>
 * Represents one instance of a <MapItem> element for <Map> command
 */
public final class MapEntry {
    public ContentInfo source;
    public ContentInfo target;

    /**
     * Both sides are created here, so source and target start non-null.
     */
    public MapEntry() {
        source = new ContentInfo();
        target = new ContentInfo();
    }
}
