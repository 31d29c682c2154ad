package app.assets.providers

import app.asset2.AssetScannerObservers
import n50.d_2
import q50.a_2
import java.util.Objects
import kotlinx.coroutines.channels.h

class AssetObserverStoreSupplier(module: h, assetObserverStore: a_2<AssetScannerObservers>) : d_2<AssetScannerObservers> {
    private val module: h = module
    private val assetObserverStore: a_2<AssetScannerObservers> = assetObserverStore

    /**
     * Fetches the store, then throws NullPointerException if the module is null. Otherwise the
     * store is returned directly.
     */
    override fun get(): AssetScannerObservers {
        val assetFactory: AssetScannerObservers = assetObserverStore.get()
        Objects.requireNonNull(module)
        return assetFactory
    }
}
