/*
 * Converts strings to and from URL form encoding in UTF-8 through URLEncoder and URLDecoder, so
 * spaces become '+' and other unsafe characters become percent escapes.
 */
package app.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCodec {
    public final String decode(String paramString)
            throws UnsupportedEncodingException {
        return URLDecoder.decode(paramString, "UTF-8");
    }

    public final String encode(String paramString) throws UnsupportedEncodingException {
        return URLEncoder.encode(paramString, "UTF-8");
    }
}
