/*
 * Holds the slideshow duration entries from the "durationContent" JSON key as raw strings, with no
 * parsing into numbers.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowDuration {

    @SerializedName("durationContent")
    private List<String> durationContent;

    public List<String> getDurationContent() {
        // Returns an immutable empty list when the key is absent, so the result is never null.
        // Otherwise the stored list itself is returned.
        return durationContent != null ? durationContent : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "SlideShowDuration [durationContentList = " + durationContent + "]";
    }

    public void setDurationContent(List<String> durationContent) {
        this.durationContent = durationContent;
    }
}
