/*
 * Sends a story-generated analytics event when its completion callback fires, tagging it with the
 * method string given at construction.
 */
package com.minonia.android.features.stories.tasks;

import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.service2.Callback2;

import java.util.HashMap;

public final class StoryGeneratedReporter implements Callback2 {

    private final String method;
    private final AnalyticsService analytics;

    public StoryGeneratedReporter(AnalyticsService analyticsService, String method) {
        analytics = analyticsService;
        this.method = method;
    }

    @Override
    public final void onComplete() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("Method", method);
        // Each completion counts as exactly one story, so the count is the constant string "1".
        map.put("Number of Stories", String.valueOf(1));
        analytics.trackEvent(R.string.event_story_generated, map);
    }
}
