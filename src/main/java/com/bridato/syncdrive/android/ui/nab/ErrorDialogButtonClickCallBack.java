package com.bridato.syncdrive.android.ui.nab;

/**
 * Told which button of an error dialog shown by ErrorDisplayer was tapped. ErrorDisplayer clears the
 * callback after the first tap, so each registration fires once.
 */
public interface ErrorDialogButtonClickCallBack {

    void onPositiveButtonClick();

    void onNegativeButtonClick();
}
