package com.minonia.android.tagging.spm.presenters;

import com.minonia.android.tagging.api.TaggingProvider;

import app.analytics5.AnalyticsService;

import com.minonia.android.tagging.spm.model.TaggingOptInApi;

/**
 * Builds a new TaggingSettingPresenter on each get(). The TaggingProvider is resolved per call
 * like the other two, so the presenter gets a value, not its source.
 */
public final class TaggingSettingPresenterFactory implements n50.d_2 {
    private final q50.a_2<TaggingOptInApi> modelProvider;
    private final q50.a_2<AnalyticsService> commonProvider;
    private final q50.a_2<TaggingProvider> taggingProviderProvider;

    public TaggingSettingPresenterFactory(q50.a_2<TaggingOptInApi> provider,
                                          q50.a_2<AnalyticsService> provider2,
                                          q50.a_2<TaggingProvider> provider3) {
        modelProvider = provider;
        commonProvider = provider2;
        taggingProviderProvider = provider3;
    }

    @Override
    public final Object get() {
        return new TaggingSettingPresenter((TaggingOptInApi)modelProvider.get(),
                (AnalyticsService)commonProvider.get(), (TaggingProvider)taggingProviderProvider.get());
    }
}
