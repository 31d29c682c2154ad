package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

/**
 * Static setter for the package-private field of PickerGridActivity that its injector fills.
 */
public final class PickerGridActivityFieldInjector {

    private PickerGridActivityFieldInjector() {
    }

    public static void injectAppFeedbackHandler(final PickerGridActivity activity, final AppFeedbackHandler appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }
}
