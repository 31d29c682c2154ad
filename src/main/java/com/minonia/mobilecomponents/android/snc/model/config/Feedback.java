/*
 * Groups feedback settings: a lazily created Points object, a URL that defaults to an empty string
 * and an event sync flag that defaults to true.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Feedback {
    @SerializedName("points")
    private Points points;

    /**
     * Feedback URL
     */
    @SerializedName("feedbackUrl")
    private String feedbackUrl = "";

    /**
     * Whether event sync is enabled
     */
    @SerializedName("eventSyncEnabled")
    private boolean eventSyncEnabled = true;

    /**
     * The default Points is stored, so the same instance is returned on later reads. A null set
     * through setPoints is replaced again here.
     */
    public Points getPoints() {
        if (points == null) {
            points =  new Points();
        }
        return points;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public boolean isEventSyncEnabled() {
        return eventSyncEnabled;
    }

    public void setEventSyncEnabled(boolean eventSyncEnabled) {
        this.eventSyncEnabled = eventSyncEnabled;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setPoints(Points points) {
        this.points = points;
    }
}
