/*
 * Creates a FilesQuery for dependency injection, resolving the data source, logger, executor and
 * page-size resolver on each get call.
 */
package app.query2;

import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import query2.DataSource2;
import app.slideshow.PageSizeResolver;

public final class FilesQueryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DataSource2> dataClientProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<Placeholder> executorProvider;
    /**
     * Yields the PageSizeResolver for the query.
     */
    private final javax.inject.Provider<PageSizeResolver> dataProvider;
    private final javax.inject.Provider<DescriptionListBuilder> queryProvider;

    public FilesQueryFactory(javax.inject.Provider<DataSource2> dataClientProvider, javax.inject.Provider<Logger> logProvider, javax.inject.Provider<Placeholder> executorProvider, javax.inject.Provider<PageSizeResolver> dataProvider, javax.inject.Provider<DescriptionListBuilder> queryProvider) {
        this.dataClientProvider = dataClientProvider;
        this.logProvider = logProvider;
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.queryProvider = queryProvider;
    }

    @Override
    public final Object get() {
        // The DescriptionListBuilder provider is passed on unresolved, so FilesQuery requests a
        // builder each time it builds a container.
        FilesQuery filesQuery = new FilesQuery(this.dataClientProvider.get(), this.logProvider.get(), this.executorProvider.get(), this.dataProvider.get(), this.queryProvider);
        return filesQuery;
    }
}
