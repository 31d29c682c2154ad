package app.service2;

import apiconfig.FeatureChecker;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Whether the stories (highlights) feature is on, read from the feature flags and kept until
 * the next refresh, plus counters of what the stories screens did in this session (stories
 * started and played, menu options shown, items tracked while building stories, items with an
 * invalid date).
 */
public class StoriesFeatureFlag {

    /** The feature flag that turns the stories built on the server on. */
    static final String FEATURE_KEY = "serverHighlights";

    private final FeatureChecker featureChecker;

    private volatile Boolean enabled;

    private final AtomicInteger storiesStarted = new AtomicInteger();
    private final AtomicInteger storiesPlayed = new AtomicInteger();
    private final AtomicInteger storiesOptionShown = new AtomicInteger();
    private final AtomicInteger storiesDeleteShown = new AtomicInteger();
    private final AtomicInteger itemsTracked = new AtomicInteger();
    private final AtomicInteger invalidDates = new AtomicInteger();

    public StoriesFeatureFlag(final FeatureChecker featureChecker) {
        this.featureChecker = featureChecker;
    }

    /**
     * {@return whether stories are on; read from the flags on first use, then kept}
     */
    public boolean isEnabled() {
        final Boolean current = enabled;
        return current != null ? current : checkEnabled();
    }

    /**
     * Reads the flag again and keeps it.
     *
     * @return whether stories are on
     */
    public boolean checkEnabled() {
        final boolean value = featureChecker.isFeatureEnabled(FEATURE_KEY);
        enabled = value;
        return value;
    }

    /**
     * Reads the flag again, e.g. after new configuration arrived.
     */
    public void refresh() {
        checkEnabled();
    }

    /**
     * Called when the stories screens start: reads the flag.
     */
    public void init() {
        checkEnabled();
    }

    /**
     * Forgets the flag and the counters, e.g. when the screens are left.
     */
    public void reset() {
        enabled = null;
        storiesStarted.set(0);
        storiesPlayed.set(0);
        storiesOptionShown.set(0);
        storiesDeleteShown.set(0);
        itemsTracked.set(0);
        invalidDates.set(0);
    }

    public void onStoryStart() {
        storiesStarted.incrementAndGet();
    }

    public void onStoryPlayed() {
        storiesPlayed.incrementAndGet();
    }

    public void onStoriesOptionShown() {
        storiesOptionShown.incrementAndGet();
    }

    public void onStoriesDeleteShown() {
        storiesDeleteShown.incrementAndGet();
    }

    /**
     * An item was taken into a story being built.
     */
    public void track() {
        itemsTracked.incrementAndGet();
    }

    /**
     * An item without a valid date was taken into a story being built.
     */
    public void trackInvalidDate() {
        invalidDates.incrementAndGet();
    }

    @Override
    public String toString() {
        return "StoriesFeatureFlag{enabled=" + enabled + ", started=" + storiesStarted + ", played=" + storiesPlayed
                + ", optionShown=" + storiesOptionShown + ", deleteShown=" + storiesDeleteShown
                + ", itemsTracked=" + itemsTracked + ", invalidDates=" + invalidDates + "}";
    }
}
