/*
 * Wraps the list of music entries that Gson reads from the "musicFile" key.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowMusic {

    @SerializedName("musicFile")
    private List<MusicFile> musicFile;

    public List<MusicFile> getMusicFile() {
        // Falls back to an immutable empty list, so callers can iterate without null checks but
        // cannot add to the result.
        return musicFile != null ? musicFile : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "SlideShowMusic [musicFile = " + musicFile + "]";
    }

    public void setMusicFile(List<MusicFile> musicFile) {
        this.musicFile = musicFile;
    }
}
