/*
 * Dagger factory that returns whatever the wrapped provider supplies, after checking that the
 * injected log is non-null.
 */
package app.folders

import app.backup3.BackupSourceGrouper
import debug.log.DebugLog
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class MediaFoldersModelProvider constructor(
        private val modelFactory: DebugLog,
        private val mediaFoldersModelProvider: Provider<BackupSourceGrouper>
) : Factory<BackupSourceGrouper> {
    override fun get(): BackupSourceGrouper {
        val mediaFoldersModel = mediaFoldersModelProvider.get()
        // The provider has already been called by now, so a null log still lets that call happen
        // before this throws.
        Objects.requireNonNull(modelFactory)
        return mediaFoldersModel
    }
}
