/*
 * Creates an EnableTaggingPresenter from a TaggingOptInApi, an AnalyticsService and an
 * EnrollmentAnalytics. The model is requested through the TaggingOptInApi type, so the presenter
 * receives whatever binding supplies that type. Each get() builds a new presenter.
 */
package com.minonia.android.tagging.spm.presenters;

import app.analytics5.AnalyticsService;

import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;

import com.minonia.android.tagging.spm.model.TaggingOptInApi;

public final class TaggingPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TaggingOptInApi> modelProvider;
    private final javax.inject.Provider<AnalyticsService> commonProvider;
    private final javax.inject.Provider<EnrollmentAnalytics> settingsModelProvider;

    public TaggingPresenterFactory(javax.inject.Provider<TaggingOptInApi> provider,
                                   javax.inject.Provider<AnalyticsService> provider2,
                                   javax.inject.Provider<EnrollmentAnalytics> provider3) {
        modelProvider = provider;
        commonProvider = provider2;
        settingsModelProvider = provider3;
    }

    @Override
    public final Object get() {
        // Because the Factory is raw, the declared result is Object, and the presenter type is not
        // visible to callers without a cast.
        return new EnableTaggingPresenter(modelProvider.get(),
                commonProvider.get(), settingsModelProvider.get());
    }
}
