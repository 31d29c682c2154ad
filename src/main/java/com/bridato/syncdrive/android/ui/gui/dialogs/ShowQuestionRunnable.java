/*
 * Posted to the UI thread to show a newly built network-switching question. Under the shared lock
 * it shows the dialog only if the owner still holds a question, because dismiss2 may have cleared
 * it before this ran.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

/* package */ final class ShowQuestionRunnable implements Runnable {
    final NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion;

    ShowQuestionRunnable(NetworkSwitchingDialogs.SwitchingQuestion switchingQuestion) {
        this.switchingQuestion = switchingQuestion;
    }

    @Override
    public final void run() {
        synchronized(NetworkSwitchingDialogs.lock) {
            // Checks only for a non-null field, not that it is this same question.
            if(this.switchingQuestion.getDialogs().switchingQuestion != null) {
                this.switchingQuestion.getDialogs().logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "show(): ok");
                this.switchingQuestion.dialog.show();
            } else {
                this.switchingQuestion.getDialogs().logger.w("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "show(): skipped");
            }
        }
    }

}
