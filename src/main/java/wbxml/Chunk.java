package wbxml;

/**
 * The header values and messages of one WBXML sync document, as filled by {@link WbxmlParser}
 * and written by {@link WbxmlWriter}.
 * <p/>
 * Plain holder; references start null and flags false until set.
 */
public final class Chunk {
    public String protocol;
    public String session;
    public String clientType;
    public String correlator;
    public String language;
    public String locale;
    public String sessionKind;
    public String encoding;
    public boolean moreData;
    public boolean lastChunk;
    public boolean pending;
    public SyncMessage[] messages;
}
