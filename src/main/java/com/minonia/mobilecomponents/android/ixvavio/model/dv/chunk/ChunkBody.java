package com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The server's answer to an uploaded chunk: the content token under which the chunk was stored.
 */
@Root(strict = false)
public class ChunkBody {

    @Element(required = false)
    private String contentToken;

    public ChunkBody() {
    }

    public String getContentToken() {
        return contentToken;
    }
}
