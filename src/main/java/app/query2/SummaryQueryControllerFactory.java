package app.query2;

import app.feature.TaskScheduler;
import app.features.SearchQueryFactory;
import app.slideshow.PageSizeResolver;
import com.minonia.android.util.Logger;
import query2.DataSource2;
import remote.description.RemoteDescriptionFactory;

/**
 * Each get() builds a new SummaryQueryController from the current provider values.
 */
public final class SummaryQueryControllerFactory implements n50.d_2 {

    private final q50.a_2<DataSource2> networkProvider;
    private final q50.a_2<Logger> dialogHelperProvider;
    private final q50.a_2<TaskScheduler> schedulerProvider;
    private final q50.a_2<SearchQueryFactory> summaryProvider;
    private final q50.a_2<RemoteDescriptionFactory> itemMapperProvider;
    private final q50.a_2<PageSizeResolver> itemProvider;

    public SummaryQueryControllerFactory(q50.a_2<DataSource2> networkProvider,
                                         q50.a_2<Logger> dialogHelperProvider,
                                         q50.a_2<TaskScheduler> schedulerProvider,
                                         q50.a_2<SearchQueryFactory> summaryProvider,
                                         q50.a_2<RemoteDescriptionFactory> itemMapperProvider,
                                         q50.a_2<PageSizeResolver> itemProvider) {
        this.networkProvider = networkProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.schedulerProvider = schedulerProvider;
        this.summaryProvider = summaryProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.itemProvider = itemProvider;
    }

    @Override
    public Object get() {
        // The search query factory provider is passed as is and resolved per query; the rest are
        // resolved once here. dialogHelperProvider supplies the Logger.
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
