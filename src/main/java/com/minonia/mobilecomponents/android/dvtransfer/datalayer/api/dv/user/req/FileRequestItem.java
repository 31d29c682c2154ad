package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;

import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes one local file to upload: where it is read from, its name, the folder it goes to on
 * the server, its content type, its date and the system attributes sent with it.
 */
public class FileRequestItem {

    private Uri uri;
    private String fileName;
    private String parentPath;
    private ContentType contentType;
    private Date lastModifiedDate;
    private Map<String, String> systemAttributes = new HashMap<>();

    public Uri getUri() {
        return uri;
    }

    public void setUri(final Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(final String parentPath) {
        this.parentPath = parentPath;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(final ContentType contentType) {
        this.contentType = contentType;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * {@return the system attributes, never null}
     */
    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    /**
     * Sets the system attributes; null clears them.
     */
    public void setSystemAttributes(final Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes == null ? new HashMap<>() : systemAttributes;
    }
}
