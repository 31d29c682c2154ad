package app.query2;

import com.minonia.android.util.Logger;

import async.TaskExecutor;
import query2.DataSource2;
import app.slideshow.PageSizeResolver;

/**
 * Each get() builds a new FilesQuery. The DescriptionListBuilder provider is passed through
 * unresolved, so every buildContainer call resolves its own builder.
 */
public final class FilesQueryFactory implements n50.d_2 {
    private final q50.a_2<DataSource2> dataClientProvider;
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<TaskExecutor> executorProvider;
    private final q50.a_2<PageSizeResolver> dataProvider;
    private final q50.a_2<DescriptionListBuilder> queryProvider;

    public FilesQueryFactory(q50.a_2<DataSource2> dataClientProvider, q50.a_2<Logger> logProvider, q50.a_2<TaskExecutor> executorProvider, q50.a_2<PageSizeResolver> dataProvider, q50.a_2<DescriptionListBuilder> queryProvider) {
        this.dataClientProvider = dataClientProvider;
        this.logProvider = logProvider;
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.queryProvider = queryProvider;
    }

    @Override
    public final Object get() {
        FilesQuery filesQuery = new FilesQuery(this.dataClientProvider.get(), this.logProvider.get(), this.executorProvider.get(), this.dataProvider.get(), this.queryProvider);
        return filesQuery;
    }
}
