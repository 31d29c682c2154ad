/*
 * As an authentication listener, it starts a global SNC config fetch and then waits on the
 * request's download lock. The success log line is written only after that wait returns.
 */
package app.snc.config

import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Logger
import auth2.AuthenticationListener

class GlobalSncConfigDownloader(
    private val configRequest: SncConfigRequest,
    private val log: Logger
) : AuthenticationListener {

    override fun addGlobalSncConditionToAuthenticate() {
        log.d("e", "addGlobalSncConditionToAuthenticate called call downloadConfig with check version true")
        configRequest.fetchGlobalConfig(false, null)
        // This runs after fetchGlobalConfig, so the wait covers the download just started.
        configRequest.awaitDownloadLock()
        log.d("e", "Download Global Config Download success ")
    }
}
