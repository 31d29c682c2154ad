/*
 * Holds the data of one image thumbnail: its content token, checksum, size, orientation, date and
 * source, an active flag, and a thumbnail url that is set after construction. The three full
 * constructors differ only in which extra field they fill (none, source or date), and each sets
 * active to TRUE. The date-only constructor leaves every other field at its default. Width, height
 * and orientation are public fields, so they can also be read or changed without the getters.
 */
package com.minonia.print.service.fuji.models;

import java.io.Serializable;

public class ThumbnailContent implements Serializable {
    private String mContentToken;
    private String mChecksum;
    public int imageWidth;
    public int imageHeight;
    public int orientation;
    private long date;
    private String imageSource;
    /**
     * Boxed, so it can be null: the date-only constructor never sets it, and getActive then
     * returns null rather than TRUE.
     */
    private Boolean active;
    /**
     * No constructor fills this; it stays null until setThumbnailUrl is called, and it is read
     * back through getThumbnail.
     */
    private String mThumbnailUrl;
    
    public ThumbnailContent(String contentToken, String checksum, int imageWidth, int imageHeight, int orientation) {
        mContentToken = contentToken;
        mChecksum = checksum;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.orientation = orientation;
        active = Boolean.TRUE;
    }

    public ThumbnailContent(String contentToken, String checksum, int imageWidth, int imageHeight, int orientation, String imageSource) {
        mContentToken = contentToken;
        mChecksum = checksum;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.orientation = orientation;
        this.imageSource = imageSource;
        active = Boolean.TRUE;
    }

    /**
     * Only this constructor and the date-only one set date; the others leave it at 0.
     */
    public ThumbnailContent(String contentToken, String checksum, int imageWidth, int imageHeight, int orientation, long date) {
        mContentToken = contentToken;
        mChecksum = checksum;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.orientation = orientation;
        this.date = date;
        active = Boolean.TRUE;
    }

    /**
     * Creates an entry that carries only a date. Token, checksum, source, active and url stay
     * null, and width, height and orientation stay 0.
     */
    public ThumbnailContent(long date) {
        this.date = date;
        mContentToken = null;
    }

    public Boolean getActive() {
        return active;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public long getDate()
    {
        return date;
    }

    public String getImageSource() {
        return imageSource;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getThumbnail() {
        return mThumbnailUrl;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setImageSource(final String imageSource) {
        this.imageSource = imageSource;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }

}
