/*
 * Dagger factory that assembles an ItemDetailsRetriever from eight injected providers. Each get
 * call builds a new retriever. Six dependencies are resolved immediately, while the file node and
 * folder detail providers are handed over as providers, so those services are obtained only when
 * an item is built. Unlike DetailsDialogFactory, it makes no null checks on the providers or their
 * results.
 */
package app.content;

import com.minonia.android.util.Logger;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import app.concurrency.DispatcherProvider;
import media.query.MediaItemQuery;
import query2.DataSource2;
import app.features.FileNodeService;
import app.features.FolderDetailProvider;

public final class ItemDetailsRetrieverProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DataSource2> parametersFactoryProvider;
    private final javax.inject.Provider<MediaItemQuery> formatterProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<DispatcherProvider> taskExecutorProvider;
    private final javax.inject.Provider<RemoteDescriptionFactory> descriptionMapperProvider;
    private final javax.inject.Provider<FileNodeService> nodeRepositoryProvider;
    private final javax.inject.Provider<FolderDetailProvider> folderRepositoryProvider;

    public ItemDetailsRetrieverProvider(final javax.inject.Provider<Logger> loggerProvider,
                                        final javax.inject.Provider<DataSource2> parametersFactoryProvider,
                                        final javax.inject.Provider<MediaItemQuery> formatterProvider,
                                        final javax.inject.Provider<SncConfigManager> settingsProvider,
                                        final javax.inject.Provider<DispatcherProvider> taskExecutorProvider,
                                        final javax.inject.Provider<RemoteDescriptionFactory> descriptionMapperProvider,
                                        final javax.inject.Provider<FileNodeService> fileNodeProvider,
                                        final javax.inject.Provider<FolderDetailProvider> folderDetailProvider) {
        this.loggerProvider = loggerProvider;
        this.parametersFactoryProvider = parametersFactoryProvider;
        this.formatterProvider = formatterProvider;
        this.settingsProvider = settingsProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.descriptionMapperProvider = descriptionMapperProvider;
        this.nodeRepositoryProvider = fileNodeProvider;
        this.folderRepositoryProvider = folderDetailProvider;
    }

    /**
     * Returns Object, as the raw Factory interface requires. The argument order must follow the
     * retriever constructor: logger, parameters factory, dimensions formatter, config manager,
     * task executor, description mapper, then the two providers.
     */
    @Override
    public final Object get() {
        return new ItemDetailsRetriever(this.loggerProvider.get(),
                this.parametersFactoryProvider.get(), this.formatterProvider.get(),
                this.settingsProvider.get(), this.taskExecutorProvider.get(),
                this.descriptionMapperProvider.get(), this.nodeRepositoryProvider,
                this.folderRepositoryProvider);
    }
}
