package injection

import app.layout.CompatUtils
import java.util.Objects
import n50.d_2
import q50.a_2
import sync.nab.NabContactsStatus

class ConfigurationProxyProvider(private val module: CompatUtils, private val configurationProxy: a_2<NabContactsStatus>) : d_2 {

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
