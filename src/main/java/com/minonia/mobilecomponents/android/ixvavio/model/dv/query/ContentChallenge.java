package com.minonia.mobilecomponents.android.ixvavio.model.dv.query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The server's challenge to prove that the client holds some content: hash the given byte range
 * of the file together with the token.
 */
@Root(name = "contentChallenge", strict = false)
public class ContentChallenge {

    @Attribute(required = false)
    private String token;

    @Attribute(required = false)
    private long offset;

    @Attribute(required = false)
    private long length;

    public ContentChallenge() {
    }

    public String getToken() {
        return token;
    }

    /**
     * {@return the first byte of the range to hash}
     */
    public long getOffset() {
        return offset;
    }

    /**
     * {@return the number of bytes to hash}
     */
    public long getLength() {
        return length;
    }
}
