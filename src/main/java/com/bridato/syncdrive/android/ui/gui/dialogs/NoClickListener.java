/*
 * Handles the No button of the network-switching question. Under the shared lock it dismisses the
 * question and calls cancel() on the pending tasks, the same way a cancelled dialog is handled.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.view.View;

/* package */ final class NoClickListener implements View.OnClickListener {
    final NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion;

    NoClickListener(NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion) {
        this.switchingQuestion = switchingQuestion;
    }

    @Override
    public final void onClick(View view) {
        this.switchingQuestion.getDialogs().logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onClick(No)");
        synchronized(NetworkSwitchingDialogs.lock) {
            this.switchingQuestion.dismiss2();
            this.switchingQuestion.getDialogs().cancelPendingTasks();
        }
    }

}
