package com.minonia.android.search.glue;

import com.minonia.android.search.ui.manager.MostUsedTagsHandler;

public final class MostUsedTagsSourceProvider implements n50.d_2 {
    private final q50.a_2<app.factory.TaggingOptIn> taggingOptInProvider;
    private final q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider;
    private final q50.a_2<MostUsedTagsHandler> mostUsedTagsHandlerProvider;

    public MostUsedTagsSourceProvider(q50.a_2<app.factory.TaggingOptIn> taggingOptInProvider, q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider, q50.a_2<MostUsedTagsHandler> mostUsedTagsHandlerProvider) {
        this.taggingOptInProvider = taggingOptInProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.mostUsedTagsHandlerProvider = mostUsedTagsHandlerProvider;
    }

    @Override
    public final Object get() {
        // New source per call. The feature checker is passed as its source, not resolved, so
        // MostUsedTagsSource obtains it itself. The other two are resolved now.
        return new MostUsedTagsSource(
                taggingOptInProvider.get(),
                featureCheckerProvider,
                mostUsedTagsHandlerProvider.get());
    }
}
