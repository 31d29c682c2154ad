/*
 * A single static helper that writes the given AppFeedbackHandler into PickerGridActivity's
 * appFeedbackManager field and keeps no state.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import dagger.MembersInjector;

public final class PickerGridActivityMembersInjector {
    public static void injectAppFeedbackManager(PickerGridActivity pickerGridActivity,
            AppFeedbackHandler appFeedbackHandler) {
        pickerGridActivity.appFeedbackManager = appFeedbackHandler;
    }
}
