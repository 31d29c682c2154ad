package com.torsavio.android.sync.utils

import android.content.Context

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.handler.BaseSyncHandler
import com.minonia.android.util.Logger

class TokenHelper (
    private val ssoTokenManager: SsoTokenManager,
    private val context : Context,
    private val log   : Logger,
    private val abstractHandler: BaseSyncHandler
){

    companion object {
        internal val LOG_TAG = "TokenHelper"
        fun getInstance(
            ssoTokenManager: SsoTokenManager,
            context : Context,
            log   : Logger,
            abstractHandler: BaseSyncHandler
        ) = TokenHelper(ssoTokenManager, context, log, abstractHandler)
    }

    /*
    * checks if we should launch saml screen
    */
    @Throws(SyncPlatformServiceException::class)
    internal fun checkIfValidAuthType() {
        val authType = abstractHandler.readStringFromSessionPrefs("authType")

        // Any one condition rejects the request; a missing authType passes only on a non-tablet
        // device.
        if ("CID" == authType ||
            "OTT" == authType ||
            abstractHandler.isDeviceTypeTablet()
        ) {
            log.d(
                LOG_TAG, "launching SAML screen for user type " + authType)
            throw  SyncPlatformServiceException(37)
        }
    }

    /*
 * This would be used to validate the query invoke the SSO function retrieves the requested token and
 * returns the retrieved token back to the caller
 */
    @Throws(SyncPlatformServiceException::class)
    fun retrieveSsoToken (tokenType: Int): String
    {
        try {
            return validateAndQueryVlcToken(tokenType)
        } catch (exp: SyncPlatformServiceException) {
            // The same exception is rethrown unchanged, so callers still see its code.
            this.log.e(LOG_TAG, "Exception : " + exp.message)
            throw exp
        }
    }

    /*
     * This would be used to query the SSO service for the token type
     */
    @Throws(SyncPlatformServiceException::class)
    internal fun validateAndQueryVlcToken(tokenType: Int): String {
        // Runs before the availability check, so CID, OTT and tablet sessions always fail here,
        // even when the SSO service is up.
        checkIfValidAuthType()

        return if (isSsoServiceAvailable()) {
            // A null token becomes an exception, so this method never returns null.
            ssoTokenManager.getVlcToken(tokenType)
                ?: throw SyncPlatformServiceException(34)

        } else {
            // Both branches throw; the feature flag only decides which error code the caller
            // receives.
            if (SsoHelper.isSsoLoginFeatureEnabled(context, log)) {
                throw SyncPlatformServiceException(35)
            } else
            {
                throw SyncPlatformServiceException(48)
            }
        }
    }
    /**
     * Returns whether the SSO service is available
     */
    internal fun isSsoServiceAvailable(): Boolean = SsoHelper.isSsoServiceAvailable(this.log, this.context)
}
