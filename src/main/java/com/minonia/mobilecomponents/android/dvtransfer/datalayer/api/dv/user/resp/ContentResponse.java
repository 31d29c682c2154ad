package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp;

/**
 * The content found on the server for a file: its content token, checksum and size. A null
 * content token means no matching content was found.
 */
public class ContentResponse {

    private String contentToken;
    private String checksum;
    private long size;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
