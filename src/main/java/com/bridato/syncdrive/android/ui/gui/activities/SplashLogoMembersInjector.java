/*
 * Static setters that write SplashLogoActivity's feedback handler, Handler and sync preference
 * store into its fields, each as a plain assignment with no null check.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Handler;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;

import dagger.MembersInjector;

public final class SplashLogoMembersInjector {

    public static void injectAppFeedbackHandler(final SplashLogoActivity activity, final AppFeedbackHandler appFeedbackHandler) {
        activity.appFeedbackHandler = appFeedbackHandler;
    }

    public static void injectHandler(final SplashLogoActivity activity, final Handler handler) {
        // The Handler is supplied from outside, so the Looper it posts to is set by whoever built
        // it.
        activity.handler = handler;
    }

    public static void injectSyncPreferenceStore(final SplashLogoActivity activity, final SyncPreferenceStore syncPreferenceStore) {
        activity.syncPreferenceStore = syncPreferenceStore;
    }
}
