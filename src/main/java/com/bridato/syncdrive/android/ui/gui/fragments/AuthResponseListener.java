/*
 * Callback for an authentication response, given its Constants.AuthResponseStage and one boolean
 * flag.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.Constants;

public interface AuthResponseListener {
    void onAuthResponse(Constants.AuthResponseStage constants$AuthResponseStage, boolean z);
}
