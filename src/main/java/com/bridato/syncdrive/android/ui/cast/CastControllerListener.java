/*
 * Callback contract for cast status: media events with their source device, error codes, TV
 * discovery changes and cast app connection changes, each reported through the nested enums.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

import app.event.ErrorCode;

/**
 * Receives cast status updates.
 */
public interface CastControllerListener {

    enum TVStatus {
        TV_FOUND, TV_NOT_FOUND, TV_LOST
    }

    enum AppStatus {
        APP_CONNECTED, APP_DISCONNECTED, APP_ERROR
    }

    void onMediaEvent(MediaEvent event, Device device);

    void onError(ErrorCode errorCode);

    void onTVStatusChanged(TVStatus status);

    void onAppConnectionStatusChanged(AppStatus status);

}
