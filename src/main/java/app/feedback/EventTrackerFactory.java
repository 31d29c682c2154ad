/*
 * Dagger factory for EventTracker2. Each get() takes a fresh config manager and params helper from
 * its two providers and builds a new tracker. Because of this, the constructor's total[ALL] check
 * runs on every call, but it only resets counters while that key is absent.
 */
package app.feedback;

import app.feedback3.FeedbackParamsHelper;

import com.minonia.android.features.appfeedback.config.RatingConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTrackerFactory implements Factory {
    private final Provider<com.minonia.android.features.appfeedback.config.RatingConfigManager> configProvider;
    private final Provider<FeedbackParamsHelper> statsProvider;

    public EventTrackerFactory(
            final Provider<RatingConfigManager> configProvider,
            final Provider<FeedbackParamsHelper> statsProvider) {
        this.configProvider = configProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public Object get() {
        final RatingConfigManager configManager = configProvider.get();
        final FeedbackParamsHelper paramsHelper = statsProvider.get();
        return new EventTracker2(configManager, paramsHelper);
    }
}
