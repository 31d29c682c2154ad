/*
 * Holds metadata for one cached file: its name, etag, last-modified text, cache file name with a
 * folder derived from it, size, Uri and the time the object was created. The fields have plain
 * getters and setters, except setCacheFileName, which also derives the folder.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;
import android.text.TextUtils;

import clock.TextComparator;

import java.util.Locale;
import java.util.Objects;

public class FileCacheInfo {
    protected String fileName = "";
    protected String etag = "";

    protected String lastModified = "";

    protected String cacheFileName = "";
    protected String folderName;

    protected long fileSize = 0;
    protected long lastAccessTimeStamp = System.currentTimeMillis();

    private Uri fileUri;

    private static final String STRING_FORMAT = "{ fileName=%s, etag=%s, lastModified=%s, cacheFileName=%s, fileSize=%d, folderName=%s, lastAccessTimeStamp=%d }";

    /**
     * Keeps everything up to and including the last slash as folderName, so "docs/a/file.bin"
     * gives "docs/a/". A name without a slash, or an empty one, leaves folderName as it was. The
     * name is stored before the null check on rules, so a NullPointerException leaves it already
     * changed.
     */
    public void setCacheFileName(final TextComparator rules, final String cacheFileName) {
        this.cacheFileName = cacheFileName;

        Objects.requireNonNull(rules);
        if (!TextUtils.isEmpty(cacheFileName)) {
            final int lastSlash = cacheFileName.lastIndexOf('/');
            if (-1 != lastSlash) {
                folderName = cacheFileName.substring(0, lastSlash + 1);
            }
        }
    }

    @Override
    public String toString() {
        // Locale.ENGLISH fixes how the numbers are formatted whatever the device locale is.
        return String.format(Locale.ENGLISH, STRING_FORMAT, fileName, etag, lastModified, cacheFileName, fileSize, folderName, lastAccessTimeStamp);
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getEtag() {
        return etag;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
