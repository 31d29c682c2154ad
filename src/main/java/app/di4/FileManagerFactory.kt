/*
 * Chooses which downloader the graph receives, typed only as Any, by reading the scoped storage
 * flag on every call.
 */
package app.di4

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h
import app.files2.FileDownloader
import app.files2.LocalFileDownloader
import app.download.MediaFileHelper

internal class FileManagerFactory(
    private val module: h,
    private val localFileManagerProvider: Provider<FileDownloader>,
    private val mediaStoreFileManagerProvider: Provider<LocalFileDownloader>
) : Factory<Any> {
    override fun get(): Any {
        // Both providers are resolved before the check, so each object is obtained even though
        // only one is returned; with the flag true, the LocalFileDownloader is returned.
        val localFileManager = localFileManagerProvider.get()
        val mediaStoreFileManager = mediaStoreFileManagerProvider.get()
        // MediaStore-backed manager when enabled, otherwise the local one
        return if (MediaFileHelper.isScopedStorageEnabled) mediaStoreFileManager else localFileManager
    }
}
