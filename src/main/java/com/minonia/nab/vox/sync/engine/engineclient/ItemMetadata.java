/*
 * Plain mutable holder for one item's metadata, such as path, size, checksum, folder flag,
 * thumbnail bytes and etag.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public final class ItemMetadata {
    public String path;
    public String mimeType;
    public long size;
    public String name;
    public String url;
    public long lastModified;
    public String checksum;
    public int status;
    public boolean isFolder;
    public byte[] thumbnail;

    public boolean isDirty;

    public String etag;
}
