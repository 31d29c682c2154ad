package com.bridato.syncdrive.android.ui.gui.fragments;

/**
 * Implemented by screens that reload their content when onRefresh is called.
 */
public interface Reloadable {
    void onRefresh();

    /** Reloads the song lists the screen shows. */
    void onSongsRefresh();
}
