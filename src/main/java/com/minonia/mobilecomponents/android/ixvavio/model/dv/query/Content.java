/*
 * Holds one piece of content that the server reports it already has. Each field is optional. A
 * missing size element leaves the primitive at 0, so a size of 0 can't be told apart from no size.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content the server already holds: its token, checksum and size.
 */
@Root(name = "content", strict = false)
public class Content {

    @Element(required = false)
    private String contentToken;

    @Element(required = false)
    private String checksum;

    @Element(required = false)
    private long size;

    public Content() {
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getSize() {
        return size;
    }
}
