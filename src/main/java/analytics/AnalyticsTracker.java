package analytics;

import java.util.HashMap;
import java.util.Map;

import app.analytics5.AnalyticsService;

/**
 * Reports how casting to a TV was started: from the application's own cast button or from the
 * voice assistant.
 */
public class AnalyticsTracker {

    static final String EVENT_CAST_STARTED = "Cast Started";
    static final String ATTR_SOURCE = "Source";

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
}
