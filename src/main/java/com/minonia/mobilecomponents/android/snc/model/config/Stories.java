/*
 * Carries the stories settings that Gson maps from the config keys of the same names, with setters
 * for overriding them after parsing. When the JSON omits a key, the string field stays null and
 * the numeric fields stay 0. No field is checked or derived here; each getter returns the stored
 * value.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "stories" section: when stories notify and the saved stories video address. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Stories {

    @SerializedName("savedStoriesVideoUrl")
    private String savedStoriesVideoUrl;

    @SerializedName("locationReminderInterval")
    private long locationReminderInterval;

    /**
     * Stored exactly as read: no day range is enforced here, so any int the JSON carries, negative
     * ones included, reaches the callers.
     */
    @SerializedName("notificationDay")
    private int notificationDay;

    /**
     * The end and start hours are separate fields, and nothing here keeps start before end or
     * either within 0 to 23. A config with start 22 and end 2 is stored exactly so, and any rule
     * for such a pair belongs to the code that reads them.
     */
    @SerializedName("randomizationEndHourOfDay")
    private int randomizationEndHourOfDay;

    @SerializedName("randomizationStartHourOfDay")
    private int randomizationStartHourOfDay;

    public String getSavedStoriesVideoUrl() {
        return savedStoriesVideoUrl;
    }

    public void setSavedStoriesVideoUrl(final String savedStoriesVideoUrl) {
        this.savedStoriesVideoUrl = savedStoriesVideoUrl;
    }

    public long getLocationReminderInterval() {
        return locationReminderInterval;
    }

    public void setLocationReminderInterval(final long locationReminderInterval) {
        this.locationReminderInterval = locationReminderInterval;
    }

    public int getNotificationDay() {
        return notificationDay;
    }

    public void setNotificationDay(final int notificationDay) {
        this.notificationDay = notificationDay;
    }

    public int getRandomizationEndHourOfDay() {
        return randomizationEndHourOfDay;
    }

    public void setRandomizationEndHourOfDay(final int randomizationEndHourOfDay) {
        this.randomizationEndHourOfDay = randomizationEndHourOfDay;
    }

    public int getRandomizationStartHourOfDay() {
        return randomizationStartHourOfDay;
    }

    public void setRandomizationStartHourOfDay(final int randomizationStartHourOfDay) {
        this.randomizationStartHourOfDay = randomizationStartHourOfDay;
    }

    @Override
    public String toString() {
        // A missing video address prints as "null" through string concatenation, not as an empty
        // value.
        return "Stories [savedStoriesVideoUrl = " + savedStoriesVideoUrl
                + ", locationReminderInterval = " + locationReminderInterval
                + ", notificationDay = " + notificationDay
                + ", randomizationEndHourOfDay = " + randomizationEndHourOfDay
                + ", randomizationStartHourOfDay = " + randomizationStartHourOfDay
                + "]";
    }
}
