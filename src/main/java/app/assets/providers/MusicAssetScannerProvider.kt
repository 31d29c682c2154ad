/*
 * Supplies the music asset scanner to dependency injection by delegating to another provider.
 * get() returns that provider's instance unchanged once the module passes a null check.
 */
package app.assets.providers

import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class MusicAssetScannerProvider(module: h, musicAssetScanner: Provider<MusicAssetScanner>) : Factory<MusicAssetScanner> {
    private val module: h = module
    private val musicAssetScanner: Provider<MusicAssetScanner> = musicAssetScanner

    override fun get(): MusicAssetScanner {
        val scanner: MusicAssetScanner = musicAssetScanner.get()
        // Runs after the scanner is obtained, so a null module throws NullPointerException without
        // preventing the delegate's side effects.
        Objects.requireNonNull(module)
        return scanner
    }
}
