package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;

/**
 * A request about one file's content: its checksum, and where the file is found locally (path
 * and uri), so that a content challenge from the server can be answered from the file.
 * Subclasses carry the content itself for upload.
 */
public class ContentRequest {

    private String checksum;
    private String localPath;
    private Uri uri;

    public ContentRequest() {
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(final String localPath) {
        this.localPath = localPath;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Sets the file's uri from its string form; null or empty clears it.
     */
    public void setUri(final String uri) {
        this.uri = (uri == null || uri.isEmpty()) ? null : Uri.parse(uri);
    }
}
