/*
 * Mutable record of a page's url, etag, offset and length.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public final class PageInfo {
    public String url;
    public String etag;

    public int offset;
    public int length;
}
