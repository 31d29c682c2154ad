package app.cloud2;

import java.util.ArrayList;

/**
 * Connection to the cloud print service. Requests are answered asynchronously through the
 * PrintActionListener callbacks of every registered listener, so a listener registers before it
 * sends a request and unregisters once its answer arrived.
 */
public interface CloudServiceClient {

    void addListener(PrintActionListener listener);

    void removeListener(PrintActionListener listener);

    /**
     * Asks for the thumbnail of one item; the answer names the item by its content token.
     *
     * @param contentToken the item's content token
     * @param checksum     the item's checksum or identifier
     * @param fullSize     whether the full-size image rather than the thumbnail is wanted
     */
    void requestThumbnail(String contentToken, String checksum, boolean fullSize);

    /**
     * Asks for share links of the given items; the answer arrives through onPrintItemReceived.
     */
    void requestSharedMedia(ArrayList<String> contentTokens);
}
