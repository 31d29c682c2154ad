package app.query2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.download.DownloadTransport;
import app.features.FileNodeService;
import app.query.VaultSyncManager;
import query2.DataSource2;

/**
 * Builds a fresh FileControllerImpl on every get() from eleven providers.
 */
public final class FileControllerImplFactory implements n50.d_2 {
    private final q50.a_2<Logger> logger;
    private final q50.a_2<VaultSyncManager> notifier;
    private final q50.a_2<SummaryQueryController> summaryQueryControllerProvider;
    private final q50.a_2<FilesQuery> pictureQueryControllerProvider;
    private final q50.a_2<PlaylistQuery> playlistQueryControllerProvider;
    private final q50.a_2<RepositoryQueryController> repositoryQueryControllerProvider;
    private final q50.a_2<DescriptionListBuilder> folderQueryControllerProvider;
    private final q50.a_2<FileNodeService> userRequestManagerProvider;
    private final q50.a_2<DownloadTransport> localFileCheckerProvider;
    private final q50.a_2<DataSource2> paramsBuilderProvider;
    private final q50.a_2<ClientSyncManagerFactory> clientSyncManagerProvider;

    /**
     * Only the providers are stored. Dependencies are resolved when get() runs, not at
     * construction.
     */
    public FileControllerImplFactory(final q50.a_2<Logger> logger,
                                 final q50.a_2<VaultSyncManager> notifier,
                                 final q50.a_2<SummaryQueryController> summaryQueryControllerProvider,
                                 final q50.a_2<FilesQuery> pictureQueryControllerProvider,
                                 final q50.a_2<PlaylistQuery> playlistQueryControllerProvider,
                                 final q50.a_2<RepositoryQueryController> repositoryQueryControllerProvider,
                                 final q50.a_2<DescriptionListBuilder> folderQueryControllerProvider,
                                 final q50.a_2<FileNodeService> userRequestManagerProvider,
                                 final q50.a_2<DownloadTransport> localFileCheckerProvider,
                                 final q50.a_2<DataSource2> paramsBuilderProvider,
                                 final q50.a_2<ClientSyncManagerFactory> clientSyncManagerProvider) {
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
        // Every call resolves all providers again and returns a new instance, which also creates a
        // new client-sync manager. The argument order must match the FileControllerImpl
        // constructor: the notifier becomes the deletion notifier, and the folder provider feeds
        // getPage.
        return new FileControllerImpl((Logger)this.logger.get(),
                ((VaultSyncManager) this.notifier.get()),
                ((SummaryQueryController) this.summaryQueryControllerProvider.get()),
                ((FilesQuery) this.pictureQueryControllerProvider.get()),
                (PlaylistQuery)this.playlistQueryControllerProvider.get(),
                (RepositoryQueryController)this.repositoryQueryControllerProvider.get(),
                (DescriptionListBuilder)this.folderQueryControllerProvider.get(),
                (FileNodeService) this.userRequestManagerProvider.get(),
                (DownloadTransport) this.localFileCheckerProvider.get(),
                (DataSource2) this.paramsBuilderProvider.get(),
                (ClientSyncManagerFactory)this.clientSyncManagerProvider.get());
    }
}
