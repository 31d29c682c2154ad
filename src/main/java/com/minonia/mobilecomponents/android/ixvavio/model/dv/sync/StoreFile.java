/*
 * Extends the folder node of a sync payload with file details: checksum, comment count and update
 * time, content token, version range and size. All but the file id are optional XML elements, so
 * absent ones keep their default values.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import org.simpleframework.xml.Element;

public class StoreFile extends StoreFolder {

    @Element(required = false)
    private String checksum;

    @Element(required = false)
    private int commentCount;

    @Element(required = false)
    private String commentsUpdated;

    @Element(required = false)
    private String contentToken;

    /**
     * Not an XML element, so it stays -1 until setFileId is called.
     */
    private long fileId = -1;

    @Element(required = false)
    private int fromVersion;

    /**
     * Zero when the element is absent, which reads the same as an empty file.
     */
    @Element(required = false)
    private long size;

    @Element(required = false)
    private int version;

    public String getChecksum() {
        return checksum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContentToken() {
        return contentToken;
    }

    public long getFileId() {
        return fileId;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public long getSize() {
        return size;
    }

    public int getVersion() {
        return version;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Writes the commentsUpdated field; the time is kept as the raw string from the payload.
     */
    public void setCommentsUpdatedString(String commentsUpdated) {
        this.commentsUpdated = commentsUpdated;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
