package com.pelvatix.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class that holds the information describing a media item.
 */

public class MediaDescription implements Parcelable {

    /**
     * Class with possible media types.
     */
    public enum MediaType {
        VIDEO,
        THUMBNAIL,
        AUDIO,
        PICTURE;

        /** @return the media type name length. */
        public int length() {
            // toString returns name(), so PICTURE gives 7 and VIDEO gives 5; changing toString
            // changes getLength.
            return toString().length();
        }

        @Override
        public String toString() {
            return name();
        }

    }

    /**
     * Gson maps this by constant name, such as "VIDEO"; an unknown name parses as null.
     */
    @SerializedName("type")
    private MediaType mMediaType;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("duration")
    private long mDuration;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("artist")
    private String mArtist;

    @SerializedName("thumbnail")
    private String mThumbnail;

    @SerializedName("album")
    private String mAlbum;

    @SerializedName("mime")
    private String mMime;

    /**
     * Boxed, so a missing "exif" stays null, unlike duration, which defaults to 0.
     */
    @SerializedName("exif")
    private Integer mExif;

    /**
     * Reads in exactly the order writeToParcel writes; keep both in step.
     */
    protected MediaDescription(Parcel in) {
        int tmpMMediaType = in.readInt();
        // -1 marks a null type; the ordinal depends on MediaType declaration order.
        this.mMediaType = tmpMMediaType == -1 ? null : MediaType.values()[tmpMMediaType];
        this.mUrl = in.readString();
        this.mDuration = in.readLong();
        this.mTitle = in.readString();
        this.mArtist = in.readString();
        this.mThumbnail = in.readString();
        this.mAlbum = in.readString();
        this.mMime = in.readString();
        // readValue pairs with writeValue, so a null exif survives the round trip.
        this.mExif = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * @return the summed text lengths of the media type and all properties, plus 100.
     */
    public int getLength() {
        // Requires a media type. Example: VIDEO (5) + 20-char url + null strings (0 each) +
        // duration 12000 (5) + null exif ("null", 4) + 100 = 134.
        return mMediaType.length() +
                getLength(mUrl) + getLength(mTitle) + getLength(mArtist) + getLength(mAlbum)
                + getLength(mThumbnail) + getLength(mMime) + getLength(mDuration) + getLength(mExif)
                + 100;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMediaType == null ? -1 : this.mMediaType.ordinal());
        dest.writeString(this.mUrl);
        dest.writeLong(this.mDuration);
        dest.writeString(this.mTitle);
        dest.writeString(this.mArtist);
        dest.writeString(this.mThumbnail);
        dest.writeString(this.mAlbum);
        dest.writeString(this.mMime);
        dest.writeValue(this.mExif);
    }

    /** @return the album name. */
    public String getAlbum() {
        return mAlbum;
    }

    /** @return the artist name. */
    public String getArtist() {
        return mArtist;
    }

    /** @return the duration. */
    public long getDuration() {
        return mDuration;
    }

    /** @return the exif value. */
    public int getExif() {
        return mExif == null ? 0 : mExif;
    }

    /** @return the media type. */
    public MediaType getMediaType() {
        return mMediaType;
    }

    /** @return the media mime. */
    public String getMime() {
        return mMime;
    }

    /** @return the media thumbnail url. */
    public String getThumbnail() {
        return mThumbnail;
    }

    /** @return the media title. */
    public String getTitle() {
        return mTitle;
    }

    /** @return the media url. */
    public String getUrl() {
        return mUrl;
    }

    /** @param value the album name. */
    public MediaDescription setAlbum(String value) {
        mAlbum = value;
        return this;
    }

    /** @param value the artist name. */
    public MediaDescription setArtist(String value) {
        mArtist = value;
        return this;
    }

    /** @param value the media duration. */
    public MediaDescription setDuration(long value) {
        mDuration = value;
        return this;
    }

    /** @param value the media exif. */
    public MediaDescription setExif(int value) {
        mExif = value;
        return this;
    }

    /** @param value the media type. */
    public MediaDescription setMediaType(MediaType value) {
        mMediaType = value;
        return this;
    }

    /** @param value the mime. */
    public MediaDescription setMime(String value) {
        mMime = value;
        return this;
    }

    /** @param value the media thumbnail. */
    public MediaDescription setThumbnail(String value) {
        mThumbnail = value;
        return this;
    }

    /** @param value the media title. */
    public MediaDescription setTitle(String value) {
        mTitle = value;
        return this;
    }

    /** @param value the media url. */
    public MediaDescription setUrl(String value) {
        mUrl = value;
        return this;
    }

    /**
     * A null Integer counts as 4, the length of "null".
     */
    private int getLength(Integer value) {
        return String.valueOf(value).length();
    }

    /**
     * Duration is boxed to Long here; a negative value counts its minus sign.
     */
    private int getLength(Long value) {
        return String.valueOf(value).length();
    }

    /**
     * A null string counts 0, unlike null numbers.
     */
    private int getLength(String stringValue) {
        return stringValue == null ? 0 : stringValue.length();
    }

    public static final Creator<MediaDescription> CREATOR
            = new Creator<MediaDescription>() {
        @Override
        public MediaDescription createFromParcel(Parcel in) {
            return new MediaDescription(in);
        }

        @Override
        public MediaDescription[] newArray(int size) {
            return new MediaDescription[size];
        }
    };

    public MediaDescription() {
    }
}
