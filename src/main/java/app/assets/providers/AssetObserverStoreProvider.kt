/*
 * Supplies the asset observer store to dependency injection by passing through whatever the
 * wrapped provider returns, after a null check on the held module.
 */
package app.assets.providers

import app.asset2.AssetScannerObservers
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class AssetObserverStoreProvider(module: h, assetObserverStore: Provider<AssetScannerObservers>) : Factory<AssetScannerObservers> {
    private val module: h = module
    private val assetObserverStore: Provider<AssetScannerObservers> = assetObserverStore

    override fun get(): AssetScannerObservers {
        val assetFactory: AssetScannerObservers = assetObserverStore.get()
        // This check runs after the delegate call, so a null module throws NullPointerException
        // even though an instance was already obtained.
        Objects.requireNonNull(module)
        return assetFactory
    }
}
