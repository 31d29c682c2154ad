/*
 * Holds one command's ContentInfo parts, format chunk, metadata, raw payload, size flag and child
 * items.
 */
package wbxml;

/**
 * SyncCommand
 */
public final class SyncCommand {
    public ContentInfo target;
    public ContentInfo source;
    public Chunk format;
    public SyncMeta data;
    public byte[] payload;
    public ContentInfo meta;
    public ContentInfo item;
    public boolean hasSizeInfo;
    public SyncItem[] children;
}
