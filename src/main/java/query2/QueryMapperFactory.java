package query2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfiguration;
import app.slideshow.PageSizeResolver;

import n50.d_2;
import q50.a_2;

/**
 * Every get() call builds a new QueryMapper, calling get() on each of the four held objects at
 * that moment, in the order api, logger, encoder, counter.
 */
public final class QueryMapperFactory implements d_2 {

    private final a_2<ApiConfiguration>       apiProvider;
    private final a_2<Logger>           loggerProvider;
    private final a_2<DataConverter> encoderProvider;
    private final a_2<PageSizeResolver> counterProvider;

    public QueryMapperFactory(final a_2<ApiConfiguration> apiProvider, final a_2<Logger> loggerProvider,
                              final a_2<DataConverter> encoderProvider, final a_2<PageSizeResolver> counterProvider) {
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
        this.encoderProvider = encoderProvider;
        this.counterProvider = counterProvider;
    }

    @Override
    public final Object get() {
        return new QueryMapper(this.apiProvider.get(), this.loggerProvider.get(), this.encoderProvider.get(),
                this.counterProvider.get());
    }

}
