package app.feedback;

import app.feedback3.FeedbackParamsHelper;

import com.minonia.android.features.appfeedback.config.RatingConfigManager;

import n50.d_2;

import q50.a_2;

/**
 * Builds a new EventTracker2 on each get(), taking the config manager and params helper from their
 * providers at that moment. Each new tracker runs the first-initialization check.
 */
public final class EventTrackerFactory implements d_2 {
    private final a_2<com.minonia.android.features.appfeedback.config.RatingConfigManager> configProvider;
    private final a_2<FeedbackParamsHelper> statsProvider;

    public EventTrackerFactory(
            final a_2<RatingConfigManager> configProvider,
            final a_2<FeedbackParamsHelper> statsProvider) {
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
