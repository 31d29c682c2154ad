package com.minonia.android.search.glue;

import com.minonia.android.search.ui.manager.MostUsedTagsHandler;

public final class MostUsedTagsSourceProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<app.factory.TaggingOptIn> taggingOptInProvider;
    private final javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<MostUsedTagsHandler> mostUsedTagsHandlerProvider;

    public MostUsedTagsSourceProvider(javax.inject.Provider<app.factory.TaggingOptIn> taggingOptInProvider, javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider, javax.inject.Provider<MostUsedTagsHandler> mostUsedTagsHandlerProvider) {
        this.taggingOptInProvider = taggingOptInProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.mostUsedTagsHandlerProvider = mostUsedTagsHandlerProvider;
    }

    @Override
    public final Object get() {
        // New source per call. The feature checker is passed as its source, not resolved, so
        // SearchManagerImpl obtains it itself. The other two are resolved now.
        return new SearchManagerImpl(
                taggingOptInProvider.get(),
                featureCheckerProvider,
                mostUsedTagsHandlerProvider.get());
    }
}
