/*
 * Plain data holder for one photo or video in a story. The media type and key are fixed at
 * construction, while URI, caption, date, location and checksum are filled in afterwards through
 * setters.
 */
package com.minonia.android.stories.api.dto;

import android.net.Uri;

import java.util.Date;

public final class MediaStoryItem {

    private final MediaType mediaType;

    private final String key;

    /**
     * Null until setUri is called; the same holds for caption, date and checksum.
     */
    private Uri uri;

    private String caption;

    private Date date;

    /**
     * Latitude and longitude default to 0.0 and change only together through setLocation, so an
     * item that was never located reads as 0.0, 0.0.
     */
    private double latitude;

    private double longitude;

    /**
     * The checksum of the source file, used to find its local copy.
     */
    private String checksum;

    public enum MediaType {
        NONE,PHOTO,VIDEO
    }

    /**
     * Neither argument is checked, so a null type or key is stored as given.
     */
    public MediaStoryItem(MediaType mediaType, String key) {
        this.mediaType = mediaType;
        this.key = key;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getKey() {
        return key;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
