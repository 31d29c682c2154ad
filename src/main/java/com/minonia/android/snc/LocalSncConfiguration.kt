/*
 * Supplies the local SNC config provider, built like the global one but without a feature checker:
 * it always reports itself disabled and uses the config manager's sncLocationUri with the
 * inherited local file list.
 */
package com.minonia.android.snc

import android.content.res.Resources
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.http2.AuthHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage

class LocalSncConfiguration
constructor(
    apiConfigManager: SncConfigManager,
    client: UserAgentProvider,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: AuthHeaderBuilder
) : AbstractSncConfigProvider(
    apiConfigManager,
    authenticationStorage,
    resources,
    client,
    requestHeaderBuilder
) {
    override val isEnabled: Boolean get() = false

    override val baseUrl: String get() = apiConfigManager.sncLocationUri

    override val serviceNames: Array<String> get() = localConfigFiles
}
