/*
 * Wraps the list of transition entries that Gson reads from "transitionContent". SlideShow creates
 * an empty instance of this class when that section is missing.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowTransition {

    @SerializedName("transitionContent")
    private List<TransitionContent> transitionContent;

    public List<TransitionContent> getTransitionContent() {
        // A null field gives an immutable empty list. Otherwise the stored list itself is
        // returned, so changes made to it show in this object.
        return transitionContent != null ? transitionContent : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "SlideShowTransition [transitionContent = " + transitionContent + "]";
    }

    public void setTransitionContent(List<TransitionContent> transitionContent) {
        this.transitionContent = transitionContent;
    }
}
