/*
 * Implements ApiSessionInfo by delegating each query to an injected collaborator. The config
 * manager supplies URLs, the auth session supplies the user UID, the header builder supplies
 * request headers and the converter parses dates. Both feature-flag checks fetch the
 * FeatureChecker from its Provider on every call rather than keeping one instance.
 */
package app.api.session

import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.bridato.syncdrive.android.model.util.DataConverter
import app.http2.AuthHeaderBuilder
import java.util.Date
import javax.inject.Provider
import trashcleanup.ApiSessionInfo

class ApiSessionProvider(
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val authenticationManager: AuthSession,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val converter: DataConverter
) : ApiSessionInfo {

    override fun getUserPath(): String {
        authenticationManager.isAuthenticated()
        // Plain concatenation with no separators added, so upload URL "U/", prefix "users/" and
        // UID "42" give "U/users/42"; any slash must come from the config values.
        return "${apiConfigManager.getUploadUrl()}${apiConfigManager.getUserPathPrefix()}${authenticationManager.getUserUid()}"
    }

    override fun isAutoTrashCleaningActivationEnabled(): Boolean {
        return featureManagerProvider.get().isFeatureEnabled("autoTrashCleaningActivation")
    }

    override fun isAutoTrashCleaningEnabled(): Boolean {
        return featureManagerProvider.get().isAutoTrashCleaningEnabled
    }

    override fun getUserUid(): String {
        return authenticationManager.getUserUid()
    }

    override fun getHeaders(): HashMap<String, String> {
        val headers = requestHeaderBuilder.buildKeepAliveHeaders()
        // Set after the map is built, so this Accept value replaces any Accept entry the
        // keep-alive headers already held.
        headers["Accept"] = "application/vnd.example.dv-1.27+xml"
        return headers
    }

    override fun getDefaultAuthHeaders(): Map<String, String> {
        return requestHeaderBuilder.buildDefaultAuthHeaders()
    }



    override fun getOptedInDate(optedInDate:String): Date {
        return converter.stringDateToDate2(optedInDate)
    }
}
