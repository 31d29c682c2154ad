/*
 * Pairs an enabled flag with a selected flag for one content category. Both start true, and
 * because the class has an implicit no-arg constructor, Gson keeps that default for any key
 * missing from the JSON.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * An item in the configuration for a single data class Photos, Videos etc.
 */
public class Dataclass {

    @SerializedName("enabled")
    private boolean enabled = true;
    @SerializedName("selected")
    private boolean selected = true;

    @Override
    public String toString() {
        return "Dataclass{" +
                "enabled=" + enabled +
                ", selected=" + selected +
                '}';
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
