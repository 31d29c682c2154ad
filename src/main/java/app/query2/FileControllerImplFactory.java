/*
 * Dagger factory that builds a FileControllerImpl from eleven injected providers. It stores only
 * the providers. Each get call asks every provider for its value and passes the values to the
 * controller's constructor, so no dependency is resolved until a controller is actually requested.
 */
package app.query2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.download.DownloadTransport;
import app.features.FileNodeService;
import app.query.VaultSyncManager;
import query2.DataSource2;

public final class FileControllerImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logger;
    /**
     * Supplies the VaultSyncManager that the controller keeps as its deletionNotifier, which is
     * told the outcome of every local store delete.
     */
    private final javax.inject.Provider<VaultSyncManager> notifier;
    private final javax.inject.Provider<SummaryQueryController> summaryQueryControllerProvider;
    private final javax.inject.Provider<FilesQuery> pictureQueryControllerProvider;
    private final javax.inject.Provider<PlaylistQuery> playlistQueryControllerProvider;
    private final javax.inject.Provider<RepositoryQueryController> repositoryQueryControllerProvider;
    private final javax.inject.Provider<DescriptionListBuilder> folderQueryControllerProvider;
    private final javax.inject.Provider<FileNodeService> userRequestManagerProvider;
    private final javax.inject.Provider<DownloadTransport> localFileCheckerProvider;
    private final javax.inject.Provider<DataSource2> paramsBuilderProvider;
    /**
     * Provides the factory, not a manager. The controller's constructor calls createDefault on it
     * once.
     */
    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerProvider;

    /**
     * Only stores the providers and does not call get on any of them. The parameter order mirrors
     * the controller's constructor, so adding a dependency means changing both in step.
     */
    public FileControllerImplFactory(final javax.inject.Provider<Logger> logger,
                                 final javax.inject.Provider<VaultSyncManager> notifier,
                                 final javax.inject.Provider<SummaryQueryController> summaryQueryControllerProvider,
                                 final javax.inject.Provider<FilesQuery> pictureQueryControllerProvider,
                                 final javax.inject.Provider<PlaylistQuery> playlistQueryControllerProvider,
                                 final javax.inject.Provider<RepositoryQueryController> repositoryQueryControllerProvider,
                                 final javax.inject.Provider<DescriptionListBuilder> folderQueryControllerProvider,
                                 final javax.inject.Provider<FileNodeService> userRequestManagerProvider,
                                 final javax.inject.Provider<DownloadTransport> localFileCheckerProvider,
                                 final javax.inject.Provider<DataSource2> paramsBuilderProvider,
                                 final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerProvider) {
        this.logger = logger;
        this.notifier = notifier;
        this.summaryQueryControllerProvider = summaryQueryControllerProvider;
        this.pictureQueryControllerProvider = pictureQueryControllerProvider;
        this.playlistQueryControllerProvider = playlistQueryControllerProvider;
        this.repositoryQueryControllerProvider = repositoryQueryControllerProvider;
        this.folderQueryControllerProvider = folderQueryControllerProvider;
        this.userRequestManagerProvider = userRequestManagerProvider;
        this.localFileCheckerProvider = localFileCheckerProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
        this.clientSyncManagerProvider = clientSyncManagerProvider;
    }

    @Override
    public final Object get() {
        return new FileControllerImpl(this.logger.get(),
                this.notifier.get(),
                this.summaryQueryControllerProvider.get(),
                this.pictureQueryControllerProvider.get(),
                this.playlistQueryControllerProvider.get(),
                this.repositoryQueryControllerProvider.get(),
                this.folderQueryControllerProvider.get(),
                this.userRequestManagerProvider.get(),
                this.localFileCheckerProvider.get(),
                this.paramsBuilderProvider.get(),
                this.clientSyncManagerProvider.get());
    }
}
