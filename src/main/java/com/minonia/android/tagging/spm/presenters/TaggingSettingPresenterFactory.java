/*
 * Builds a TaggingSettingPresenter. Each get() resolves the TaggingOptInApi, AnalyticsService and
 * TaggingProvider providers in that order and passes them to a new presenter.
 */
package com.minonia.android.tagging.spm.presenters;

import com.minonia.android.tagging.api.TaggingProvider;

import app.analytics5.AnalyticsService;

import com.minonia.android.tagging.spm.model.TaggingOptInApi;

public final class TaggingSettingPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TaggingOptInApi> modelProvider;
    private final javax.inject.Provider<AnalyticsService> commonProvider;
    private final javax.inject.Provider<TaggingProvider> taggingProviderProvider;

    public TaggingSettingPresenterFactory(javax.inject.Provider<TaggingOptInApi> provider,
                                          javax.inject.Provider<AnalyticsService> provider2,
                                          javax.inject.Provider<TaggingProvider> provider3) {
        modelProvider = provider;
        commonProvider = provider2;
        taggingProviderProvider = provider3;
    }

    @Override
    public final Object get() {
        // Uses the same first two dependency types as the EnableTaggingPresenter factory. Only the
        // third differs: a TaggingProvider here in place of EnrollmentAnalytics.
        return new TaggingSettingPresenter(modelProvider.get(),
                commonProvider.get(), taggingProviderProvider.get());
    }
}
