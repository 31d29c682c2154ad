package com.bridato.syncdrive.android.ui.cast;

import app.event.ErrorCode;

/**
 * Receives cast app connection status updates and errors.
 */
public interface CastAppStatusListener {

    /**
     * Registered separately from CastControllerListener; receives no media or TV events.
     */
    void onAppConnectionStatusChanged(CastControllerListener.AppStatus status);

    void onError(ErrorCode errorCode);

}
