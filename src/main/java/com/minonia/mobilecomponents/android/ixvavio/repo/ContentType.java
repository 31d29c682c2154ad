package com.minonia.mobilecomponents.android.ixvavio.repo;

import java.io.Serializable;

/**
 * The MIME type and byte size of a file's content, and whether the server sends it in chunks.
 */
public class ContentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private long size;
    private boolean chunked;

    public ContentType(final String type, final long size) {
        this.type = type;
        this.size = size;
    }

    /**
     * {@return the MIME type, e.g. "image/jpeg"; may be null or empty when unknown}
     */
    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * {@return the content length in bytes, 0 when unknown}
     */
    public long getSize() {
        return size;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(final boolean chunked) {
        this.chunked = chunked;
    }

    @Override
    public String toString() {
        return "ContentType{type=" + type + ", size=" + size + ", chunked=" + chunked + "}";
    }
}
