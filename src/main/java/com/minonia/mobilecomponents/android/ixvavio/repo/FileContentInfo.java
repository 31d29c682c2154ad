package com.minonia.mobilecomponents.android.ixvavio.repo;

import java.io.InputStream;

/**
 * A file's content as the server hands it out: its name, its content type and the stream to
 * read it from. A preview link gives a reduced rendition instead of the original bytes.
 */
public class FileContentInfo {

    private String filename;
    private ContentType contentType;
    private InputStream stream;
    private boolean previewLink;

    public FileContentInfo(final String filename, final ContentType contentType) {
        this.filename = filename;
        this.contentType = contentType;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(final ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * {@return the stream of the content; the reader closes it}
     */
    public InputStream getStream() {
        return stream;
    }

    public void setStream(final InputStream stream) {
        this.stream = stream;
    }

    public boolean isPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(final boolean previewLink) {
        this.previewLink = previewLink;
    }
}
