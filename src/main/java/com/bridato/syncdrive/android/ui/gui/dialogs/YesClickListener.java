/*
 * Handles the Yes button of the network-switching question. Under the shared lock it dismisses the
 * question and releases pending tasks through isReady(2), where No cancels them instead.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.view.View;

/* package */ final class YesClickListener implements View.OnClickListener {
    final NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion;

    YesClickListener(NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion) {
        this.switchingQuestion = switchingQuestion;
    }

    @Override
    public final void onClick(View view) {
        this.switchingQuestion.getDialogs().logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onClick(Yes)");
        synchronized(NetworkSwitchingDialogs.lock) {
            this.switchingQuestion.dismiss2();
            this.switchingQuestion.getDialogs().dismissPendingTasks();
        }
    }

}
