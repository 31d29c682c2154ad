/*
 * Callback for a Nab call made by GetContentActivity. Either outcome ends in startPicker2(), but
 * only success first starts the startup checker and sets the feedback tracker's message.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

final class GetContentNabCallback implements NabCallback {
    final GetContentActivity activity;

    @Override
    public final void onNabCallSuccess(int callType, Map<String, Object> map) {
        // The checker is started and the message set before the picker opens, so both are in place
        // by the time it runs; the map argument is not read.
        activity.startupChecker.start();
        activity.feedbackTracker.setMessage("CLOUD_APP_INTERACTIONS");
        activity.startPicker2();
    }

    GetContentNabCallback(GetContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNabCallFail(NabException e) {
        // The exception is not inspected; the picker opens just as it does on success, only
        // without the two steps above.
        activity.startPicker2();
    }
}
