package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Activity that supports refreshing its content.
 */
public interface ActivityRefreshCallback {
    /**
     * Implementations reload the content the activity shows.
     */
    void refreshContent();
}
