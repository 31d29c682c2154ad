package wbxml;

/**
 * Receives the events of a WBXML stream as {@link WbxmlParser2} reads it.
 */
public interface WbxmlListener {

    /** An element of the given code page and token starts. */
    void onElement(int page, int code);

    /** The element of the given code page and token ends. */
    void onNumber(int page, int code);

    /** Inline text content. */
    void onText(String text);

    /** Opaque content. */
    void onBytes(byte[] content);

    /** The end of a run of opaque content. */
    void onEnd();
}
