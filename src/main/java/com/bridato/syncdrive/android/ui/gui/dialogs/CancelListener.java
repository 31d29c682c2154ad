/*
 * Listens for the network-switching question dialog being cancelled, and treats that like
 * answering No. Under the shared lock it dismisses the question and calls cancel() on every
 * pending task.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.content.DialogInterface;

/* package */ final class CancelListener implements DialogInterface.OnCancelListener {
    final NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion;

    CancelListener(NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion) {
        this.switchingQuestion = switchingQuestion;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.switchingQuestion.getDialogs().logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onCancel()");
        synchronized(NetworkSwitchingDialogs.lock) {
            this.switchingQuestion.dismiss2();
            this.switchingQuestion.getDialogs().cancelPendingTasks();
        }
    }

}
