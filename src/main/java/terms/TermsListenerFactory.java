/*
 * Builds a listener that, for each action, first records it in the terms preferences and then tags
 * an analytics event with no attributes.
 */
package terms;

import java.util.Collections;

import app.analytics5.AnalyticsService;

/**
 * Makes the {@link TermsListener} of the updated-terms banner: each action is reported to analytics and
 * remembered in the {@link TermsPreferences}.
 */
public final class TermsListenerFactory {

    static final String EVENT_TERMS_CLICKED = "Terms Of Service Link Clicked";
    static final String EVENT_TERMS_DISMISSED = "Terms Banner Dismissed";

    private TermsListenerFactory() {
    }

    /**
     * Each call returns a new listener that captures both arguments.
     */
    public static TermsListener create(final AnalyticsService analyticsService, final TermsPreferences termsPreferences) {
        return new TermsListener() {
            @Override
            public void onTermsClicked() {
                // The preference is written before tagging, so the action is still remembered if
                // tagging throws.
                termsPreferences.markTermsOpened();
                analyticsService.tagEvent(EVENT_TERMS_CLICKED, Collections.<String, String>emptyMap());
            }

            @Override
            public void onTermsDismissed() {
                termsPreferences.markBannerDismissed();
                analyticsService.tagEvent(EVENT_TERMS_DISMISSED, Collections.<String, String>emptyMap());
            }
        };
    }
}
