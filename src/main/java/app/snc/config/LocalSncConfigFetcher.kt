/*
 * As an auth-refresh listener, it logs the event and then delegates the whole local config fetch
 * to fetchSncConfigAndWait with the flag true.
 */
package app.snc.config

import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Logger
import auth.AuthRefreshListener

class LocalSncConfigFetcher(
    private val configRequest: SncConfigRequest,
    private val log: Logger
) : AuthRefreshListener {

    override fun fetchLocalConfig() {
        log.d("g", "fetch Local config after refresh atp call")
        configRequest.fetchSncConfigAndWait(true)
    }
}
