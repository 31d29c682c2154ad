/*
 * Dagger factory that builds QueryMapper instances from four injected providers.
 */
package query2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfiguration;
import app.slideshow.PageSizeResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueryMapperFactory implements Factory {

    private final Provider<ApiConfiguration>       apiProvider;
    private final Provider<Logger>           loggerProvider;
    private final Provider<DataConverter> encoderProvider;
    private final Provider<PageSizeResolver> counterProvider;

    public QueryMapperFactory(final Provider<ApiConfiguration> apiProvider, final Provider<Logger> loggerProvider,
                              final Provider<DataConverter> encoderProvider, final Provider<PageSizeResolver> counterProvider) {
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
        this.encoderProvider = encoderProvider;
        this.counterProvider = counterProvider;
    }

    /**
     * Reads each provider on every call and returns a new QueryMapper, so mappers created by one
     * factory are not shared unless the providers themselves share instances.
     */
    @Override
    public final Object get() {
        return new QueryMapper(this.apiProvider.get(), this.loggerProvider.get(), this.encoderProvider.get(),
                this.counterProvider.get());
    }

}
