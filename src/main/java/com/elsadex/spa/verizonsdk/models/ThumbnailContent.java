/*
 * Holds one thumbnail's token, checksum, size, orientation, date, source and active flag, plus a
 * URL set later through setThumbnailUrl. The three token constructors mark the item active, while
 * the date-only one leaves active and checksum null and width, height and orientation at 0.
 */
package com.elsadex.spa.verizonsdk.models;

import java.io.Serializable;

public class ThumbnailContent implements Serializable {

    private long date;
    private String mThumbnailUrl;
    private String mChecksum;
    private String mContentToken;
    /**
     * Public and mutable, so callers may change size and orientation after construction without a
     * setter.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int orientation = 0;
    private Boolean active;
    private String imageSource;

    public ThumbnailContent(String pToken, String pChecksum, int width, int height,
                            int orientation) {
        mContentToken = pToken;
        mChecksum = pChecksum;
        this.imageWidth = width;
        this.imageHeight = height;
        this.orientation = orientation;
        this.active = true;
    }

    /**
     * Date-only entry: token, checksum and source stay null, size and orientation 0, and getActive
     * returns null rather than false.
     */
    public ThumbnailContent(long date) {
        this.date = date;
        this.mContentToken = null;
    }

    public ThumbnailContent(String pToken, String pChecksum, int width, int height,
                            int orientation, long date) {
        mContentToken = pToken;
        mChecksum = pChecksum;
        this.imageWidth = width;
        this.imageHeight = height;
        this.orientation = orientation;
        this.date = date;
        this.active = true;
    }

    /**
     * Date is not set here and stays 0; imageSource is only set by this constructor or
     * setImageSource.
     */
    public ThumbnailContent(String pToken, String pChecksum, int width, int height,
                            int orientation, String imageSource) {
        mContentToken = pToken;
        mChecksum = pChecksum;
        this.imageWidth = width;
        this.imageHeight = height;
        this.orientation = orientation;
        this.imageSource = imageSource;
        this.active = true;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String s) {
        this.imageSource = s;
    }

    public long getDate() {
        return date;
    }

    /**
     * Returns null until setThumbnailUrl is called, since no constructor sets the URL.
     */
    public String getThumbnail() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String pT) {
        mThumbnailUrl = pT;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public int getOrientation() {
        return orientation;
    }
}
