/*
 * Dagger factory whose get() builds a new TrashAnalyticsTracker on each call, passing it the
 * AnalyticsService the provider returns at that moment.
 */
package app.analytics.trash;

import app.analytics5.AnalyticsService;

public final class TrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> trackerProvider;

    public TrackerFactory(javax.inject.Provider<AnalyticsService> trackerPr) {
        this.trackerProvider = trackerPr;
    }

    @Override
    public Object get() {
        return new TrashAnalyticsTracker(this.trackerProvider.get());
    }
}
