/*
 * Supplies the access token by reading the short-lived token from AuthenticationStorage on each
 * call, so no token is cached here.
 */
package com.minonia.android.features.obtazo

import app.obtazo.AccessTokenSource
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage

class ObtaZoAccessTokenProvider(apiConfigManager: SncConfigManager,
                                     private val authenticationStorage: AuthenticationStorage): AccessTokenSource {
    override fun getAccessToken(): String =
        authenticationStorage.shortLivedToken

}
