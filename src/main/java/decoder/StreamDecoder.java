package decoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Decodes a compressed response body: the image downloaders hand it the body of a response whose
 * Content-Encoding is gzip and read the returned stream instead.
 */
public class StreamDecoder {

    /** Wraps input in a gzip reader; reading the result reads and inflates input. */
    public InputStream decode(InputStream input) throws IOException {
        return new GZIPInputStream(input);
    }
}
