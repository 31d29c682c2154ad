/*
 * Makes the photo and video asset scanner injectable by passing through the wrapped provider's
 * instance. get() first fetches the scanner and only then checks that the module is non-null.
 */
package app.assets.providers

import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class PhotoVideoAssetScannerProvider(module: h, photoVideoAssetScanner: Provider<PhotoVideoAssetScanner>) : Factory<PhotoVideoAssetScanner> {
    private val module: h = module
    private val photoVideoAssetScanner: Provider<PhotoVideoAssetScanner> = photoVideoAssetScanner

    override fun get(): PhotoVideoAssetScanner {
        val scanner: PhotoVideoAssetScanner = photoVideoAssetScanner.get()
        // If the module is null this throws NullPointerException, and the scanner fetched above is
        // discarded.
        Objects.requireNonNull(module)
        return scanner
    }
}
