/*
 * Stores an AppFeedbackHandler in PickerSongsActivity's appFeedbackManager, with no null check,
 * replacing any earlier value.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

public final class PickerSongsActivityMembersInjector {
    public static void injectAppFeedback(PickerSongsActivity pickerSongsActivity, AppFeedbackHandler appFeedbackHandler) {
        pickerSongsActivity.appFeedbackManager = appFeedbackHandler;
    }
}
