package injection

import app.layout.CompatUtils
import java.util.Objects
import n50.d_2
import q50.a_2
import sync.nab.SyncAuthenticationProxy

class AuthenticationProxyProvider(private val module: CompatUtils, private val authenticationProxy: a_2<SyncAuthenticationProxy>) : d_2 {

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
