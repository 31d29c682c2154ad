package injection

import app.layout.CompatUtils
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider
import sync.nab.NabContactsStatus

class ConfigurationProxyProvider(private val module: CompatUtils, private val configurationProxy: Provider<NabContactsStatus>) : Factory<Any?> {

    // The module only checks itself and hands the provided instance through.
    public override fun get(): Any? {
        val compatUtils = module
        val configuration = configurationProxy.get()
        // A null module throws NullPointerException here, after the configuration has been
        // fetched.
        Objects.requireNonNull(compatUtils)
        return configuration
    }
}
