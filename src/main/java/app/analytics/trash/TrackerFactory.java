package app.analytics.trash;

import app.analytics5.AnalyticsService;

/**
 * Each get() call wraps the provider's current AnalyticsService in a new tracker.
 */
public final class TrackerFactory implements n50.d_2 {
    private final q50.a_2<AnalyticsService> trackerProvider;

    public TrackerFactory(q50.a_2<AnalyticsService> trackerPr) {
        this.trackerProvider = trackerPr;
    }

    @Override
    public Object get() {
        return new TrashAnalyticsTracker(this.trackerProvider.get());
    }
}
