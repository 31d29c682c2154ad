/*
 * Behaves exactly like AssetObserverStoreProvider: it hands out the delegate provider's asset
 * observer store and null-checks the module, which plays no part in the result.
 */
package app.assets.providers

import app.asset2.AssetScannerObservers
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class AssetObserverStoreSupplier(module: h, assetObserverStore: Provider<AssetScannerObservers>) : Factory<AssetScannerObservers> {
    private val module: h = module
    private val assetObserverStore: Provider<AssetScannerObservers> = assetObserverStore

    override fun get(): AssetScannerObservers {
        val assetFactory: AssetScannerObservers = assetObserverStore.get()
        // This check comes after the delegate call, so a null module fails only once the store has
        // already been created or fetched.
        Objects.requireNonNull(module)
        return assetFactory
    }
}
