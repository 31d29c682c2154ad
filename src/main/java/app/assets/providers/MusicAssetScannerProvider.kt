package app.assets.providers

import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import n50.d_2
import q50.a_2
import java.util.Objects
import kotlinx.coroutines.channels.h

class MusicAssetScannerProvider(module: h, musicAssetScanner: a_2<MusicAssetScanner>) : d_2<MusicAssetScanner> {
    private val module: h = module
    private val musicAssetScanner: a_2<MusicAssetScanner> = musicAssetScanner

    /**
     * Fetches the scanner, then throws NullPointerException if the module is null. Otherwise the
     * scanner is returned as-is.
     */
    override fun get(): MusicAssetScanner {
        val scanner: MusicAssetScanner = musicAssetScanner.get()
        Objects.requireNonNull(module)
        return scanner
    }
}
