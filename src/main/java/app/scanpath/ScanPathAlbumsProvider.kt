/*
 * Factory that returns the ScanPathAlbumsManager from the wrapped provider after a non-null check
 * on module.
 */
package app.scanpath

import app.layout.CompatUtils
import com.minonia.android.scanpathalbums.ScanPathAlbumsManager
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class ScanPathAlbumsProvider(
    private val module: CompatUtils,
    private val scanPathAlbumsManagerProvider: Provider<ScanPathAlbumsManager>
) : Factory<ScanPathAlbumsManager> {

    override fun get(): ScanPathAlbumsManager {
        // Calls the provider on every get, so that provider decides whether the instance is
        // shared.
        val scanPathAlbumsManager = scanPathAlbumsManagerProvider.get()
        Objects.requireNonNull(module)
        return scanPathAlbumsManager
    }
}
