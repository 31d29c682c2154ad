/*
 * Describes one slideshow transition by its duration, title and type, each kept as the string Gson
 * found under the matching JSON key.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class TransitionContent {

    /**
     * The duration is kept as text, and nothing in this class parses it into a number or a unit.
     */
    @SerializedName("transitionDuration")
    private String transitionDuration;

    @SerializedName("transitionTitle")
    private String transitionTitle;

    @SerializedName("transitionType")
    private String transitionType;

    @Override
    public String toString() {
        return "TransitionContent [transitionDuration = " + transitionDuration + ", transitionTitle = "
                + transitionTitle + ", transitionType = " + transitionType + "]";
    }

    /**
     * These getters return null for keys missing from the JSON. No default is filled in, unlike
     * the list getters elsewhere in the model.
     */
    public String getTransitionDuration() {
        return transitionDuration;
    }

    public String getTransitionTitle() {
        return transitionTitle;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public void setTransitionDuration(String transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public void setTransitionTitle(String transitionTitle) {
        this.transitionTitle = transitionTitle;
    }

    public void setTransitionType(String transitionType) {
        this.transitionType = transitionType;
    }
}
