package injection

import app.layout.CompatUtils
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider
import sync.nab.NabSyncServiceHandlerFactoryImpl

class FactoryProvider(private val module: CompatUtils, private val factory: Provider<NabSyncServiceHandlerFactoryImpl>) : Factory<Any?> {

    // The module only checks itself and hands the provided instance through.
    public override fun get(): Any? {
        val compatUtils = module
        val instance = factory.get()
        // The instance is fetched before the check. A null module then throws
        // NullPointerException.
        Objects.requireNonNull(compatUtils)
        return instance
    }
}
