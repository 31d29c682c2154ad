package app.singletons2;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;
import java.util.Map;

import app.analytics5.AnalyticsService;

/**
 * Reports the automatic provisioning of a new account: when it starts, and when it completes
 * with how long it took.
 */
public class AutoProvisionAnalytics {

    static final String ATTRIBUTE_STEP = "Step";
    static final String ATTRIBUTE_DURATION = "Duration (s)";
    static final String STEP_STARTED = "Auto Provision Started";
    static final String STEP_COMPLETE = "Auto Provision Complete";

    private final AnalyticsService analyticsService;

    /** When the running provisioning started, 0 when none is running. */
    private long startedAt;

    public AutoProvisionAnalytics(final AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    /**
     * Provisioning of the account started.
     */
    public synchronized void onProvisionStarted() {
        startedAt = System.currentTimeMillis();
        final Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTRIBUTE_STEP, STEP_STARTED);
        analyticsService.trackEvent(R.string.event_provisioning_flow_step, attributes);
    }

    /**
     * Provisioning of the account completed; the time since {@link #onProvisionStarted()} is
     * reported with it when known.
     */
    public synchronized void tagProvisionComplete() {
        final Map<String, String> attributes = new HashMap<>();
        attributes.put(ATTRIBUTE_STEP, STEP_COMPLETE);
        if (startedAt > 0) {
            attributes.put(ATTRIBUTE_DURATION, String.valueOf((System.currentTimeMillis() - startedAt) / 1000L));
            startedAt = 0;
        }
        analyticsService.trackEvent(R.string.event_provisioning_flow_step, attributes);
    }
}
