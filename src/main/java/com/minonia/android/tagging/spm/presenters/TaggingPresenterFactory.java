package com.minonia.android.tagging.spm.presenters;

import app.analytics5.AnalyticsService;

import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;

import com.minonia.android.tagging.spm.model.TaggingOptInApi;

/**
 * Builds a new EnableTaggingPresenter on each get(). The opt-in model, the analytics service and
 * the enrollment analytics are resolved at that moment.
 */
public final class TaggingPresenterFactory implements n50.d_2 {
    private final q50.a_2<TaggingOptInApi> modelProvider;
    private final q50.a_2<AnalyticsService> commonProvider;
    private final q50.a_2<EnrollmentAnalytics> settingsModelProvider;

    public TaggingPresenterFactory(q50.a_2<TaggingOptInApi> provider,
                                   q50.a_2<AnalyticsService> provider2,
                                   q50.a_2<EnrollmentAnalytics> provider3) {
        modelProvider = provider;
        commonProvider = provider2;
        settingsModelProvider = provider3;
    }

    @Override
    public final Object get() {
        // The argument order follows the presenter's constructor.
        return new EnableTaggingPresenter((TaggingOptInApi)modelProvider.get(),
                (AnalyticsService)commonProvider.get(), (EnrollmentAnalytics)settingsModelProvider.get());
    }
}
