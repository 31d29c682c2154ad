package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

public final class PickerSongsActivityMembersInjector implements l50.a_2<PickerSongsActivity> {
    /**
     * The handler is stored in the field named appFeedbackManager.
     */
    public static void injectAppFeedback(PickerSongsActivity pickerSongsActivity, AppFeedbackHandler appFeedbackHandler) {
        pickerSongsActivity.appFeedbackManager = appFeedbackHandler;
    }
}
