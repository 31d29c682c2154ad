package app.assets.providers

import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import n50.d_2
import q50.a_2
import java.util.Objects
import kotlinx.coroutines.channels.h

class PhotoVideoAssetScannerProvider(module: h, photoVideoAssetScanner: a_2<PhotoVideoAssetScanner>) : d_2<PhotoVideoAssetScanner> {
    private val module: h = module
    private val photoVideoAssetScanner: a_2<PhotoVideoAssetScanner> = photoVideoAssetScanner

    /**
     * The scanner is fetched before the module check. A null module throws NullPointerException,
     * and otherwise the scanner is returned as-is.
     */
    override fun get(): PhotoVideoAssetScanner {
        val scanner: PhotoVideoAssetScanner = photoVideoAssetScanner.get()
        Objects.requireNonNull(module)
        return scanner
    }
}
