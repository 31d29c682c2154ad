/*
 * Builds a RepositorySyncServiceFactory from seven injected providers. The providers are stored
 * unread, and each one is asked for its value only when create() runs. The dependencies are
 * therefore resolved at each call rather than when this factory is constructed.
 */
package legacysync

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lanmetra.ListenerFactory
import app.lanmetra.ReceiverFactory
import app.producers.IntentFactory
import com.minonia.android.util.Logger
import javax.inject.Provider
import sync.db.RepositoryDao
import syncrepository.AuthenticationStorageFactory
import sync.dv.RepositorySyncServiceFactory

/**
 * Creates a new builder of the legacy (non-resumable) client sync service for each sync, from
 * injected dependencies.
 */
class LegacyClientSyncServiceBuilderFactory(
    private val log: Provider<Logger>,
    private val intentFactory: Provider<IntentFactory>,
    private val localBroadcastManager: Provider<LocalBroadcastManager>,
    private val fullSyncCallBuilderFactory: Provider<ReceiverFactory>,
    private val changesCallBuilderFactory: Provider<ListenerFactory>,
    private val repositoryWriterBuilderFactory: Provider<AuthenticationStorageFactory>,
    private val syncRepositoriesReader: Provider<RepositoryDao>
) {

    /**
     * Each provider is read once per call, and the arguments must stay in the order of the
     * constructor parameters of RepositorySyncServiceFactory.
     */
    fun create(): RepositorySyncServiceFactory =
        RepositorySyncServiceFactory(
            log.get(),
            intentFactory.get(),
            localBroadcastManager.get(),
            fullSyncCallBuilderFactory.get(),
            changesCallBuilderFactory.get(),
            repositoryWriterBuilderFactory.get(),
            syncRepositoriesReader.get()
        )
}
