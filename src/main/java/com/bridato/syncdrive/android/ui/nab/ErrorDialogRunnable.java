/*
 * Holds an error displayer and a NabException so the error dialog can be posted as a Runnable;
 * NabBaseActivity passes it to runOnUiThread.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;

final class ErrorDialogRunnable implements Runnable {

    final ErrorDisplayer displayer;
    final NabException exception;

    ErrorDialogRunnable(final ErrorDisplayer displayer, final NabException exception) {
        this.displayer = displayer;
        this.exception = exception;
    }

    @Override
    public void run() {
        displayer.showErrorDialog(exception);
    }
}
