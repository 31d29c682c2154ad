package app.tagging;

import com.minonia.android.tagging.api.TaggingDataValidator;
import com.minonia.android.tagging.api.TaggingProvider;
import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Each get() builds a new TaggingSearchProvider from the current values of the logger, tagging
 * provider and validator providers.
 */
public final class TaggingFactory implements d_2 {


    private final a_2<Logger> loggerProvider;
    private final a_2<TaggingProvider> taggingProvider;
    private final a_2<TaggingDataValidator> validatorProvider;

    public TaggingFactory(final a_2<Logger> loggerProvider, final a_2<TaggingProvider> taggingProvider,
                           final a_2<TaggingDataValidator> validatorProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingProvider = taggingProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public final Object get() {
        return new TaggingSearchProvider(loggerProvider.get(), taggingProvider.get(), validatorProvider.get());
    }
}
