/*
 * Supplies a CompositeAnalyticsService built from the list of AnalyticsService instances and the
 * ErrorReportBuilder; each get() call asks both providers again and returns a new composite.
 */
package analytics;

import java.util.List;

import app.analytics5.AnalyticsService;
import app.analytics5.ErrorReportBuilder;

public final class ListProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<List<AnalyticsService>> itemsProvider;
    private final javax.inject.Provider<ErrorReportBuilder> filterProvider;

    public ListProviderFactory(javax.inject.Provider<List<AnalyticsService>> itemsProvider, javax.inject.Provider<ErrorReportBuilder> filterProvider) {
        super();
        this.itemsProvider = itemsProvider;
        this.filterProvider = filterProvider;
    }

    @Override
    public Object get() {
        // The list goes first and the builder second, to match the composite's constructor order.
        return new CompositeAnalyticsService(itemsProvider.get(), filterProvider.get());
    }
}
