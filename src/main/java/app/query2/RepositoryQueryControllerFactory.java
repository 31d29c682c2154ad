package app.query2;

import app.feature.TaskScheduler;
import app.features.RepositoryProvider;
import app.slideshow.PageSizeResolver;
import apiconfig.AppConfigManager;
import com.minonia.android.util.Logger;
import query2.DataSource2;

/**
 * Each get() builds a new controller from the current provider values.
 */
public final class RepositoryQueryControllerFactory implements n50.d_2 {

    private final q50.a_2<DataSource2> networkProvider;
    private final q50.a_2<AppConfigManager> appSettingsProvider;
    private final q50.a_2<RepositoryProvider> summaryProviderRef;
    private final q50.a_2<Logger> dialogHelperProvider;
    private final q50.a_2<PageSizeResolver> itemProvider;
    private final q50.a_2<TaskScheduler> schedulerProvider;

    public RepositoryQueryControllerFactory(q50.a_2<DataSource2> networkProvider,
                                 q50.a_2<AppConfigManager> appSettingsProvider,
                                 q50.a_2<RepositoryProvider> summaryProviderRef,
                                 q50.a_2<Logger> dialogHelperProvider,
                                 q50.a_2<PageSizeResolver> itemProvider,
                                 q50.a_2<TaskScheduler> schedulerProvider) {
        this.networkProvider = networkProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.summaryProviderRef = summaryProviderRef;
        this.dialogHelperProvider = dialogHelperProvider;
        this.itemProvider = itemProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // The repository provider is passed as is and resolved per query; the others are resolved
        // once here. dialogHelperProvider supplies the Logger.
        return new RepositoryQueryController(
                this.networkProvider.get(),
                this.appSettingsProvider.get(),
                this.summaryProviderRef,
                this.dialogHelperProvider.get(),
                this.itemProvider.get(),
                this.schedulerProvider.get());
    }
}
