package app.content;

import com.minonia.android.util.Logger;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import app.concurrency.DispatcherProvider;
import media.query.MediaItemQuery;
import query2.DataSource2;
import app.features.FileNodeService;
import app.features.FolderDetailProvider;

/**
 * Each get() builds a new ItemDetailsRetriever. Six dependencies are resolved right away.
 */
public final class ItemDetailsRetrieverProvider implements dagger.internal.Factory {
    private final providers.Provider<Logger> loggerProvider;
    private final providers.Provider<DataSource2> parametersFactoryProvider;
    private final providers.Provider<MediaItemQuery> formatterProvider;
    private final providers.Provider<SncConfigManager> settingsProvider;
    private final providers.Provider<DispatcherProvider> taskExecutorProvider;
    private final providers.Provider<RemoteDescriptionFactory> descriptionMapperProvider;
    private final providers.Provider<FileNodeService> nodeRepositoryProvider;
    private final providers.Provider<FolderDetailProvider> folderRepositoryProvider;

    public ItemDetailsRetrieverProvider(final providers.Provider<Logger> loggerProvider,
                                        final providers.Provider<DataSource2> parametersFactoryProvider,
                                        final providers.Provider<MediaItemQuery> formatterProvider,
                                        final providers.Provider<SncConfigManager> settingsProvider,
                                        final providers.Provider<DispatcherProvider> taskExecutorProvider,
                                        final providers.Provider<RemoteDescriptionFactory> descriptionMapperProvider,
                                        final providers.Provider<FileNodeService> fileNodeProvider,
                                        final providers.Provider<FolderDetailProvider> folderDetailProvider) {
        this.loggerProvider = loggerProvider;
        this.parametersFactoryProvider = parametersFactoryProvider;
        this.formatterProvider = formatterProvider;
        this.settingsProvider = settingsProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.descriptionMapperProvider = descriptionMapperProvider;
        this.nodeRepositoryProvider = fileNodeProvider;
        this.folderRepositoryProvider = folderDetailProvider;
    }

    @Override
    public final Object get() {
        // The node and folder providers are passed through unresolved. buildDetailedItem calls
        // get() on the node provider every time, and on the folder provider only for queries whose
        // type contains "BROWSE FOLDER".
        return new ItemDetailsRetriever(this.loggerProvider.get(),
                this.parametersFactoryProvider.get(), this.formatterProvider.get(),
                this.settingsProvider.get(), this.taskExecutorProvider.get(),
                this.descriptionMapperProvider.get(), this.nodeRepositoryProvider,
                this.folderRepositoryProvider);
    }
}
