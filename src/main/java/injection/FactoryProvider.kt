package injection

import app.layout.CompatUtils
import java.util.Objects
import n50.d_2
import q50.a_2
import sync.nab.NabSyncServiceHandlerFactoryImpl

class FactoryProvider(private val module: CompatUtils, private val factory: a_2<NabSyncServiceHandlerFactoryImpl>) : d_2 {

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
