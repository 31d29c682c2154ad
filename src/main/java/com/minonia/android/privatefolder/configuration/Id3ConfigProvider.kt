/*
 * Supplies the Id3Configurable client id, redirect URI and base URL. Each one is read from
 * ApiConfigManager on every access, so nothing is cached here.
 */
package com.minonia.android.privatefolder.configuration

import app.id3auth.Id3Configurable
import apiconfig.ApiConfigManager

public class Id3ConfigProvider(
    private val apiConfigManager: ApiConfigManager
) : Id3Configurable {
    override val clientId: String get() {
        return apiConfigManager.id3ClientId
    }

    override val redirectUri: String get() {
        return apiConfigManager.id3RedirectUri
    }

    override val baseUrl: String get() {
        return apiConfigManager.id3BaseUrl
    }
}
