/*
 * Supplies the global SNC config provider: it hands its collaborators to
 * AbstractSncConfigProvider, takes its base URL from the config manager's sncAddr and uses the
 * inherited global file list.
 */
package com.minonia.android.snc

import android.content.res.Resources
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.http2.AuthHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage

class GlobalSncConfiguration
constructor(
    apiConfigManager: SncConfigManager,
    client: UserAgentProvider,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: AuthHeaderBuilder,
    private val featureManager: FeatureChecker
) : AbstractSncConfigProvider(
    apiConfigManager,
    authenticationStorage,
    resources,
    client,
    requestHeaderBuilder
) {
    // The getter reads the "sslPinningEnabled" flag on each access, so a change to the flag
    // applies to the next read without a new instance.
    override val isEnabled: Boolean get() = featureManager.isFeatureEnabled(
        "sslPinningEnabled"
    )

    override val baseUrl: String get() = apiConfigManager.sncAddr

    override val serviceNames: Array<String> get() = globalConfigFiles
}
