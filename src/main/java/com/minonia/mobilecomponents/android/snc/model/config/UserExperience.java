package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "userExperience" section: the interval of the carousel's automatic scrolling. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class UserExperience {

    @SerializedName("carouselAutoScrollInterval")
    private long carouselAutoScrollInterval;

    public long getCarouselAutoScrollInterval() {
        return carouselAutoScrollInterval;
    }

    public void setCarouselAutoScrollInterval(final long carouselAutoScrollInterval) {
        this.carouselAutoScrollInterval = carouselAutoScrollInterval;
    }

    @Override
    public String toString() {
        return "UserExperience [carouselAutoScrollInterval = " + carouselAutoScrollInterval
                + "]";
    }
}
