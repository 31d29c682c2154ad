/*
 * Receives errors, media events and general events, each together with the Device it concerns.
 */
package app.event;

import com.pelvatix.smartview.event.Event;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.Device;

public interface DeviceEventListener {
    void onError(ErrorCode errorCode, Device device);

    void onMediaEvent(MediaEvent mediaEvent, Device device);

    void onEvent(Event event, Device device);
}
