/*
 * Supplies built-in lists of path fragments and file-name pieces to exclude, one list per content
 * category, and Gson overwrites them key by key from JSON. A JSON array replaces a default list
 * whole rather than adding to it, so a configuration that wants to extend a list must repeat the
 * defaults. The getters return the stored arrays themselves, so a caller that edits an element
 * changes this configuration.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Exclude paths
 */
public class ExcludePaths {

    /**
     * The default is a one-element array, not an empty one, so code that checks the length sees
     * one entry.
     */
    @SerializedName("documents")
    private String documents[] = {""};
    /**
     * Besides directory fragments, this list also holds a full file name and a file suffix.
     */
    @SerializedName("local")
    private String local[] = {
            "//Android/",
            "//Notifications/",
            "//Ringtones/",
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "//bugreports/",
            "//zedge/",
            "//openfeint/",
            "/beautifulwidgets/",
            "facebook_ringtone_pop.m4a",
            ".qcp",
    };
    @SerializedName("music")
    private String music[] = {".qcp"};
    /**
     * The content is identical to the videos default, but the two are separate arrays, so changing
     * one leaves the other untouched.
     */
    @SerializedName("pictures")
    private String pictures[] = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/",
            "//openfeint/",
            "/beautifulwidgets/",
    };
    @SerializedName("videos")
    private String videos[] = {
            "/cache/",
            "/Cache/",
            "/thumbs/",
            "/thumbnails/",
            "/.thumbnails/",
            "//Android/",
            "//openfeint/",
            "/beautifulwidgets/",
    };

    @Override
    public String toString() {
        return "ExcludePaths{" +
                "documents=" + Arrays.toString(documents) +
                ", local=" + Arrays.toString(local) +
                ", music=" + Arrays.toString(music) +
                ", pictures=" + Arrays.toString(pictures) +
                ", videos=" + Arrays.toString(videos) +
                '}';
    }

    public String[] getDocuments() {
        return documents;
    }

    public String[] getLocal() {
        return local;
    }

    public String[] getMusic() {
        return music;
    }

    public String[] getPictures() {
        return pictures;
    }

    public String[] getVideos() {
        return videos;
    }

    public void setDocuments(String[] documents) {
        this.documents = documents;
    }

    public void setLocal(String[] local) {
        this.local = local;
    }

    public void setMusic(String[] music) {
        this.music = music;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }

}
