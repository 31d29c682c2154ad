/*
 * Each of the three setters stores one argument in the matching field of a SplashLogoActivity,
 * with no checks and no required order.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Handler;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;

/**
 * Static setters for the package-private fields of SplashLogoActivity that its injector fills.
 */
public final class SplashLogoActivityMembersInjector {

    private SplashLogoActivityMembersInjector() {
    }

    /**
     * The screen receives this Handler instead of creating one, so the Looper it posts to is the
     * one chosen by whoever built it.
     */
    public static void injectHandler(final SplashLogoActivity activity, final Handler handler) {
        activity.handler = handler;
    }

    public static void injectMSyncPreferenceStore(final SplashLogoActivity activity, final SyncPreferenceStore syncPreferenceStore) {
        activity.syncPreferenceStore = syncPreferenceStore;
    }

    public static void injectMAppFeedbackHandler(final SplashLogoActivity activity, final AppFeedbackHandler appFeedbackHandler) {
        activity.appFeedbackHandler = appFeedbackHandler;
    }
}
