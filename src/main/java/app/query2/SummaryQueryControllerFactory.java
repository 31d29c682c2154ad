/*
 * Dependency factory that builds a new SummaryQueryController on each get call. Five providers are
 * resolved at that moment. The SearchQueryFactory provider is passed through unresolved, so the
 * controller resolves it each time it builds a page.
 */
package app.query2;

import app.feature.Placeholder;
import app.features.SearchQueryFactory;
import app.slideshow.PageSizeResolver;
import com.minonia.android.util.Logger;
import query2.DataSource2;
import remote.description.RemoteDescriptionFactory;

public final class SummaryQueryControllerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<DataSource2> networkProvider;
    /**
     * Supplies the Logger given to the controller.
     */
    private final javax.inject.Provider<Logger> dialogHelperProvider;
    private final javax.inject.Provider<Placeholder> schedulerProvider;
    /**
     * Handed to the controller as the provider itself, not as a resolved SearchQueryFactory.
     */
    private final javax.inject.Provider<SearchQueryFactory> summaryProvider;
    private final javax.inject.Provider<RemoteDescriptionFactory> itemMapperProvider;
    private final javax.inject.Provider<PageSizeResolver> itemProvider;

    public SummaryQueryControllerFactory(javax.inject.Provider<DataSource2> networkProvider,
                                         javax.inject.Provider<Logger> dialogHelperProvider,
                                         javax.inject.Provider<Placeholder> schedulerProvider,
                                         javax.inject.Provider<SearchQueryFactory> summaryProvider,
                                         javax.inject.Provider<RemoteDescriptionFactory> itemMapperProvider,
                                         javax.inject.Provider<PageSizeResolver> itemProvider) {
        this.networkProvider = networkProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.schedulerProvider = schedulerProvider;
        this.summaryProvider = summaryProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.itemProvider = itemProvider;
    }

    @Override
    public Object get() {
        // Arguments follow this controller's constructor order: data source, logger, scheduler,
        // search factory provider, item mapper, page size resolver. That order differs from the
        // repository controller's order.
        return new SummaryQueryController(
            this.networkProvider.get(),
            this.dialogHelperProvider.get(),
            this.schedulerProvider.get(),
            this.summaryProvider,
            this.itemMapperProvider.get(),
            this.itemProvider.get()
        );
    }
}
