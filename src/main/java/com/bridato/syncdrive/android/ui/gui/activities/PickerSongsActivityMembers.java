/*
 * Two of the three setters pass straight on to SongsActivityFieldInjector, because the fields they
 * fill belong to SongsActivity, which PickerSongsActivity extends. Only the feedback handler is
 * written here directly.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.addcollection.AddCollectionToPlayNowTaskFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;

/**
 * Static setters for the package-private fields of PickerSongsActivity (and of SongsActivity, which
 * it extends) that its injector fills.
 */
public final class PickerSongsActivityMembers {

    private PickerSongsActivityMembers() {
    }

    /**
     * A PickerSongsActivity is a SongsActivity, so it is passed on unchanged and the field is set
     * in that class's injector.
     */
    public static void injectViewHelper(final PickerSongsActivity activity, final ContextMenuManager contextMenuHelper) {
        SongsActivityFieldInjector.injectViewHelper(activity, contextMenuHelper);
    }

    public static void injectSongsSettings(final PickerSongsActivity activity, final AddCollectionToPlayNowTaskFactory playbackTaskFactory) {
        SongsActivityFieldInjector.injectSongsSettings(activity, playbackTaskFactory);
    }

    /**
     * This field is written directly, without going through SongsActivityFieldInjector.
     */
    public static void injectAppFeedback(final PickerSongsActivity activity, final AppFeedbackHandler appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }
}
