package app.session;

import android.app.Activity;

import com.google.firebase.messaging.t_2;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;

/**
 * Collects the names of the visited activities. In debug mode, a report is scheduled 15 seconds
 * after a resume; a pause cancels it. The report is sent as a debug event when the app had been
 * in the background for less than 10 seconds.
 */
public final class SessionTimer {

    private final AnalyticsService analytics;
    private final SncConfigManager sessionConfig;
    private final ScheduledExecutorService executor;

    private ScheduledFuture<?> pendingReport;

    private Long resumeTime;

    private Long pauseTime;

    /**
     * Duplicate names collapse, and toString lists them in insertion order.
     */
    private final CopyOnWriteArraySet activityNames = new CopyOnWriteArraySet<>();

    public SessionTimer(AnalyticsService analytics, ScheduledExecutorService executor, SncConfigManager sessionConfig) {
        this.analytics = analytics;
        this.sessionConfig = sessionConfig;
        this.executor = executor;
    }

    /**
     * Nothing is sent while pauseTime is null; resumeTime is set only in debug mode. Seconds use integer
     * division: paused at 100000, resumed at 109999 gives 9, which is sent. Names are cleared only
     * after a send.
     */
    public static void sendActivityReport(SessionTimer t) {
        synchronized(t) {
            if (t.pauseTime != null && 10L > ((t.resumeTime - t.pauseTime) / 1000L)) { // times are in milliseconds
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                params.put("Activity", t.activityNames.toString());
                params.put("Length", String.valueOf((t.resumeTime - t.pauseTime) / 1000L));
                params.put("TYPE", "DEBUG");
                t.analytics.tagEvent(R.string.event_activity_test, params);
                t.activityNames.clear();
            }
        }
    }

    public final synchronized void recordActivity(Activity activity) {
        activityNames.add(activity.getClass().getSimpleName());
    }

    public final synchronized void onResume() {
        if (sessionConfig.isDebugMode()) {
            resumeTime = System.currentTimeMillis();
            // Each resume replaces pendingReport; onPause cancels only the latest.
            pendingReport = executor.schedule(new t_2(this, 1), 15000L, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void onPause() {
        if (pendingReport != null) {
            pendingReport.cancel(true);
        }
        // Recorded even outside debug mode; cancel(true) may interrupt a report already running.
        pauseTime = System.currentTimeMillis();
    }

}
