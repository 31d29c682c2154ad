package analytics;

import java.util.HashMap;
import java.util.Map;

import app.analytics5.AnalyticsService;
import com.pelvatix.smartview.model.Device;

/**
 * Reports how casting to a TV was started: from the application's own cast button or from the
 * voice assistant.
 */
public class AnalyticsTracker {

    static final String EVENT_CAST_STARTED = "Cast Started";
    static final String ATTR_SOURCE = "Source";
    static final String EVENT_CAST_DEVICE_CONNECTED = "Cast Device Connected";
    static final String ATTR_DEVICE_TYPE = "Device Type";
    static final String ATTR_DEVICE_MODEL = "Device Model";

    private final AnalyticsService analyticsService;

    public AnalyticsTracker(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    /** Tags one cast start with where it came from ("App" or "Assistant"). */
    public void trackCastSource(String source) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTR_SOURCE, source);
        analyticsService.tagEvent(EVENT_CAST_STARTED, attributes);
    }

    /**
     * Tags the TV the cast app connected to with its type and model. Nothing is tagged when no
     * device is known.
     */
    public void trackDevice(Device device) {
        if (device == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTR_DEVICE_TYPE, String.valueOf(device.getType()));
        attributes.put(ATTR_DEVICE_MODEL, device.getModel());
        analyticsService.tagEvent(EVENT_CAST_DEVICE_CONNECTED, attributes);
    }
}
