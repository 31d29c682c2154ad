package injection

import app.layout.CompatUtils
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider
import sync.nab.SyncAuthenticationProxy

class AuthenticationProxyProvider(private val module: CompatUtils, private val authenticationProxy: Provider<SyncAuthenticationProxy>) : Factory<Any?> {

    // The module only checks itself and hands the provided instance through.
    public override fun get(): Any? {
        val compatUtils = module
        val proxy = authenticationProxy.get()
        // The proxy is already obtained when this check throws NullPointerException for a null
        // module.
        Objects.requireNonNull(compatUtils)
        return proxy
    }
}
