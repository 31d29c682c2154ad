package com.minonia.android.obtazo.sdk;

/**
 * Where the user chose the items they add to or remove from a collection: the action bar of a file list,
 * or the contextual menu of a selection. Screens pass it on in intents by its ordinal.
 */
public enum SelectionSource {
    ACTION_BAR("Action Bar"),
    CONTEXTUAL_MENU("Contextual Menu");

    private final String analyticsName;

    SelectionSource(final String analyticsName) {
        this.analyticsName = analyticsName;
    }

    /**
     * The value reported as the "Source" of analytics events.
     */
    public String getAnalyticsName() {
        return analyticsName;
    }
}
