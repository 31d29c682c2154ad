package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Posted to the UI thread by TransferProgressView.changeCancelButtonVisibility2 to hide the cancel
 * button.
 */
final class HideCancelButtonRunnable implements Runnable {
    private final TransferProgressView view;

    HideCancelButtonRunnable(TransferProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.hideCancelButton();
    }
}
