/*
 * Supplies default lists of path fragments to include for documents, music, pictures and videos.
 * Gson replaces each list whole when its JSON key is present. Unlike the exclude defaults, there
 * is no local list. The getters return the stored arrays, so a caller's edit to an element changes
 * this configuration.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Include paths
 */
public class IncludePaths {

    /**
     * As in the exclude settings, the documents default is a one-element array rather than an
     * empty one.
     */
    @SerializedName("documents")
    private String documents[] = {""};
    @SerializedName("music")
    private String music[] = {
            "/Music/",
            "//.",
            "/Mobile Content Transfer/",
            "//bluetooth/",
    };
    @SerializedName("pictures")
    private String pictures[] = {
            "/DCIM/",
            "/Pictures/",
            "//.",
            "/Mobile Content Transfer/",
            "//bluetooth/",
    };
    /**
     * Shares four entries with the pictures list. The two are separate arrays, so a change to one
     * default leaves the other untouched.
     */
    @SerializedName("videos")
    private String videos[] = {
            "/DCIM/",
            "/Movies/",
            "//.",
            "//SD_VIDEO/",
            "//Video/",
            "/Mobile Content Transfer/",
            "//bluetooth/",
    };

    @Override
    public String toString() {
        return "IncludePaths{" +
                "documents=" + Arrays.toString(documents) +
                ", music=" + Arrays.toString(music) +
                ", pictures=" + Arrays.toString(pictures) +
                ", videos=" + Arrays.toString(videos) +
                '}';
    }

    public String[] getDocuments() {
        return documents;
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
