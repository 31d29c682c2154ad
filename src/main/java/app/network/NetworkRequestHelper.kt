/*
 * Adds common client headers to outgoing requests. addHeaders sets the user agent, platform and
 * client identifier from UserAgentProvider, adds the application identifier from SncConfigManager,
 * then calls addFeatureCodeHeader. SncNetworkConfig calls addHeaders for both of its request
 * types.
 */
package app.network

import app.features.FeatureAvailability
import javax.inject.Provider
import app.request.RequestBuilder
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider

class NetworkRequestHelper(
        private val featureManagerProvider: Provider<FeatureChecker>,
        private val client: UserAgentProvider,
        private val apiConfigManager: SncConfigManager,
        private val userAccount: FeatureAvailability) {

    fun addHeaders(builder: RequestBuilder) {
        with(builder) {
            addHeader("User-Agent", client.getUserAgent())
                    .addHeader("X-Client-Platform", client.getDeviceType())
                    .addHeader("X-Client-Identifier", client.getBaseUserAgent())
                    .addHeader("x-application-identifier", apiConfigManager.appIdentifier)
            addFeatureCodeHeader(builder)
        }
    }

    fun addFeatureCodeHeader(builder: RequestBuilder) {
        with(featureManagerProvider.get()) {
            // Both conditions must hold: with reporting on, the header is sent only when the
            // FeatureAvailability check returns false; with reporting off, it is never sent.
            if (isFeatureCodeReportingEnabled() && !userAccount.isAvailable()) {
                builder.addHeader("Feature-Code", userAccount.getFeatureCode())
            }
        }
    }
}
