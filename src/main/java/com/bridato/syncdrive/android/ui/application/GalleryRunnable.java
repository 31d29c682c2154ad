/*
 * Runs one of two actions against the stored ContextWrapper, chosen by caseIndex. Index 0
 * initialises the application's feature analytics with its preference store; any other value
 * refreshes a gallery activity's current image.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.ContextWrapper;

import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;

public final class GalleryRunnable implements Runnable {
    public final int caseIndex;
    public final ContextWrapper context;

    public GalleryRunnable(ContextWrapper contextWrapper, int i) {
        this.caseIndex = i;
        this.context = contextWrapper;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // The cast throws ClassCastException unless the wrapper given with index 0 is the
                // BaseApplication, and both fields read next must already be injected.
                BaseApplication baseApplication = (BaseApplication) this.context;
                baseApplication.featureAnalytics.initialize(baseApplication.preferenceStore);
                return;
            default:
                GalleryViewActivity.refreshCurrentImage((GalleryViewActivity) this.context);
                return;
        }
    }
}
