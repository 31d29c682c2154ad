package app.calnezo;

import com.torsavio.calnezo.sdk.syncmlcodecs.CalneZoElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a sync message tree into its wire form and back. A codec is made by a CodecFactory for one
 * protocol type and mode.
 */
public interface XmlCodec {

    /** Writes the message to the stream; manualMode marks a sync the user started. */
    void encode(CalneZoElement message, OutputStream out, boolean manualMode) throws IOException;

    /** Reads one message from the stream. */
    CalneZoElement decode(InputStream in) throws IOException;
}
