/*
 * Builds a new TaggingSearchProvider on each get() call, resolving the logger, tagging provider
 * and data validator from their providers only at that point and passing them in that order.
 */
package app.tagging;

import com.minonia.android.tagging.api.TaggingDataValidator;
import com.minonia.android.tagging.api.TaggingProvider;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaggingFactory implements Factory {


    private final Provider<Logger> loggerProvider;
    private final Provider<TaggingProvider> taggingProvider;
    private final Provider<TaggingDataValidator> validatorProvider;

    public TaggingFactory(final Provider<Logger> loggerProvider, final Provider<TaggingProvider> taggingProvider,
                           final Provider<TaggingDataValidator> validatorProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingProvider = taggingProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public final Object get() {
        // A fresh instance is created per call; no result is cached, so repeated lookups yield
        // separate objects.
        return new TaggingSearchProvider(loggerProvider.get(), taggingProvider.get(), validatorProvider.get());
    }
}
