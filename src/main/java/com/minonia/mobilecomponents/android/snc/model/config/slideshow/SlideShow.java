/*
 * Groups the slideshow's duration, music and transition settings as Gson binds them from JSON.
 * Each getter creates and stores an empty section when its key was missing or was set to null.
 * Because of this, a chain such as getSlideShowMusic().getMusicFile() never hits a null and ends
 * at an empty list.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class SlideShow {

    @SerializedName("slideShowDuration")
    private SlideShowDuration slideShowDuration;

    @SerializedName("slideShowMusic")
    private SlideShowMusic slideShowMusic;

    @SerializedName("slideShowTransition")
    private SlideShowTransition slideShowTransition;

    public SlideShowDuration getSlideShowDuration() {
        // The default is lazy and the getter writes the field, so after the first call toString
        // shows an empty section instead of null.
        if (slideShowDuration == null) {
            slideShowDuration = new SlideShowDuration();
        }
        return slideShowDuration;
    }

    public SlideShowMusic getSlideShowMusic() {
        if (slideShowMusic == null) {
            slideShowMusic = new SlideShowMusic();
        }
        return slideShowMusic;
    }

    public SlideShowTransition getSlideShowTransition() {
        if (slideShowTransition == null) {
            slideShowTransition = new SlideShowTransition();
        }
        return slideShowTransition;
    }

    @Override
    public String toString() {
        return "SlideShow [slideShowMusic = " + slideShowMusic
                + ", slideShowTransition = "
                + slideShowTransition
                + ", slideShowDuration = "
                + slideShowDuration
                + "]";
    }

    /**
     * Passing null is accepted here, because the next getter call replaces it with a fresh empty
     * section.
     */
    public void setSlideShowDuration(SlideShowDuration slideShowDuration) {
        this.slideShowDuration = slideShowDuration;
    }

    public void setSlideShowMusic(SlideShowMusic slideShowMusic) {
        this.slideShowMusic = slideShowMusic;
    }

    public void setSlideShowTransition(SlideShowTransition slideShowTransition) {
        this.slideShowTransition = slideShowTransition;
    }
}
