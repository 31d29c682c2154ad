package com.minonia.android.privatefolder.configuration

import app.id3auth.Id3Configurable
import apiconfig.ApiConfigManager

/**
 * Reads each value from ApiConfigManager on every call, so config changes take effect on the next
 * read.
 */
public class Id3ConfigProvider(
    private val apiConfigManager: ApiConfigManager
) : Id3Configurable {
    override fun getClientId(): String {
        return apiConfigManager.id3ClientId
    }

    override fun getRedirectUri(): String {
        return apiConfigManager.id3RedirectUri
    }

    override fun getBaseUrl(): String {
        return apiConfigManager.id3BaseUrl
    }
}
