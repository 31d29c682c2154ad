/*
 * Supplies the upload operations implementation to the injection graph by returning whatever its
 * injected provider yields, with no construction or caching of its own.
 */
package app.di4

import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperationsImpl
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

internal class ChunkedUploadServiceFactory(
    private val module: h,
    private val chunkedUploadServiceProvider: Provider<UploadOperationsImpl>
) : Factory<UploadOperationsImpl> {
    override fun get(): UploadOperationsImpl {
        return chunkedUploadServiceProvider.get()
    }
}
