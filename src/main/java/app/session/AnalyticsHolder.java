/*
 * Holds the analytics service passed to its constructor, kept in a package-visible field.
 */
package app.session;

import app.analytics5.AnalyticsService;

public final class AnalyticsHolder {
    AnalyticsService analytics;

    public AnalyticsHolder(AnalyticsService analytics) {
        this.analytics = analytics;
    }
}
