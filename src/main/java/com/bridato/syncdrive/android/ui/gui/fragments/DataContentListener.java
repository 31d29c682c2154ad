package com.bridato.syncdrive.android.ui.gui.fragments;

/**
 * A screen that hosts data pages and hears how their content changes: a refresh started, the
 * content changed, and whether the pages may enter selection (action) mode.
 */
public interface DataContentListener {

    /** A page started to refresh its content. */
    void onRefreshStarted();

    /** Whether the hosted pages may enter selection (action) mode. */
    boolean isActionModeSupported();

    /**
     * The content of a page changed; visibleItemChanged is true when an item that is shown
     * changed.
     */
    void onDataContentChanged(boolean visibleItemChanged);
}
