/*
 * Gson-mapped pair of a file name and a display title for one slideshow music entry, read from the
 * "fileName" and "musicTitle" keys.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class MusicFile {

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("musicTitle")
    private String musicTitle;

    @Override
    public String toString() {
        return "MusicFile [fileName = " + fileName + ", musicTitle = " + musicTitle + "]";
    }

    /**
     * Unlike the list getters in this package, these getters return null when the key was absent
     * from the JSON.
     */
    public String getFileName() {
        return fileName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }
}
