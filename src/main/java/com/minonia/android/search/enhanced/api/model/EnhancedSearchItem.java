/*
 * Holds one result of the enhanced search service as Gson fills it from the JSON keys named on its
 * fields, and rebuilds it on the other side of a Parcel. Most getters hand out "" in place of a
 * missing string, so callers need no null checks; title and artist are returned as stored and may
 * be null. The Parcel constructor and writeToParcel must keep the same field order, and CREATOR is
 * what Android calls to turn a Parcel back into an item.
 */
package com.minonia.android.search.enhanced.api.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.search3.SearchItem;

/**
 * A result of the enhanced search service: a photo, song, document or playlist of the user's cloud, with
 * the paths it has in the repositories. It travels between screens, so it is Parcelable.
 */
public class EnhancedSearchItem extends SearchItem {

    @SerializedName("id")
    private String id;

    @SerializedName("contentToken")
    private String contentToken;

    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("mimeType")
    private String mimeType;

    @SerializedName("title")
    private String title;

    @SerializedName("artist")
    private String artist;

    @SerializedName("repoPaths")
    private String[] repoPaths;

    @SerializedName("playlistName")
    private String playlistName;

    public EnhancedSearchItem() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing the order on one
     * side only would put each value into the wrong field.
     */
    protected EnhancedSearchItem(final Parcel in) {
        id = in.readString();
        contentToken = in.readString();
        createdDate = in.readString();
        mimeType = in.readString();
        title = in.readString();
        artist = in.readString();
        // A null array written by writeStringArray comes back as null here, so getRepoPaths still
        // needs its null check after a trip through a Parcel.
        repoPaths = in.createStringArray();
        playlistName = in.readString();
    }

    @Override
    public String getId() {
        return id == null ? "" : id;
    }

    @Override
    public String getContentToken() {
        return contentToken == null ? "" : contentToken;
    }

    @Override
    public String getCreatedDate() {
        return createdDate == null ? "" : createdDate;
    }

    @Override
    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

    /**
     * Unlike the other string getters, a missing title stays null rather than becoming "".
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getArtist() {
        return artist;
    }

    /** The item's paths in the repositories; empty when the service sent none. */
    @Override
    public String[] getRepoPaths() {
        // When the field is set, the getter returns that array itself, so changes made by a caller
        // reach the item.
        return repoPaths == null ? new String[0] : repoPaths;
    }

    @Override
    public String getPlaylistName() {
        return playlistName == null ? "" : playlistName;
    }

    /** The write order must match {@link #EnhancedSearchItem(Parcel)}. */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(contentToken);
        dest.writeString(createdDate);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeStringArray(repoPaths);
        dest.writeString(playlistName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a missing value prints as "null" rather than "".
        return "EnhancedSearchItem[" + id + ',' + mimeType + ',' + title + ']';
    }

    /**
     * Android calls createFromParcel to rebuild an item passed between screens, and newArray for
     * arrays of items.
     */
    public static final Creator<EnhancedSearchItem> CREATOR = new Creator<EnhancedSearchItem>() {
        @Override
        public EnhancedSearchItem createFromParcel(final Parcel in) {
            return new EnhancedSearchItem(in);
        }

        @Override
        public EnhancedSearchItem[] newArray(final int size) {
            return new EnhancedSearchItem[size];
        }
    };
}
