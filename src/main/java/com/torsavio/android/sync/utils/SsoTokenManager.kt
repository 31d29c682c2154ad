package com.torsavio.android.sync.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import app.security.StringCipher
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.minonia.android.util.Logger
import org.bouncycastle.util.encoders.Base64

/**
 * Will tell if the app is configured to work with a Sso Token
 * Will try to get the Sso Token from VLC if one is available
 */
class SsoTokenManager private constructor(private val context: Context, private val log: Logger, private val encryption: StringCipher) {

    internal var vlcTokenAvailable: Boolean = false
    private val VLC_SILENT_CONTENT_URIS = arrayOf("content://com.pelvatix.loginclient/token/silent", "content://com.pelvatix.services.loginclient/token/silent")
    private val vlcContentObservers = ArrayList<ContentObserver>(VLC_SILENT_CONTENT_URIS.size)
    private val waitObj = Object()
    internal var subscriberValidator: SubscriberValidator
    init {
        val prefs = com.bridato.syncdrive.android.model.util.SyncPreferenceStore(log, context, encryption)
        val subscriptionManager = app.di.factory3.SubscriptionHelper(
            log, context, prefs)
        val telephonyManager = context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager
        subscriberValidator = SubscriberValidator(log, subscriptionManager, telephonyManager)
    }

    /**
     * Delete a VLC Token from the VLC Content Provider
     */
    fun deleteVlcToken() {
        log.d(LOG_TAG, "Invalidating SSO Token")
        //delete Verizon tokens only when SSO emulator token is not applied
        if (TextUtils.isEmpty(SsoHelper.getEmulatedSsoToken(context))) {
            for (contentUri in VLC_SILENT_CONTENT_URIS) {
                try {
                    // Each URI is deleted on its own, so a missing provider does not stop the
                    // other delete.
                    contentResolverDelete(contentUri)
                } catch (e: IllegalArgumentException) {
                    //this can be caused by an unknown content URI as one of the tokens is not supported by a device. ignore
                    log.e(LOG_TAG, "IllegalArgumentException due to unknown URI - expected if one of engines is not installed. ignore")
                } catch (s: SecurityException) {
                    log.e(LOG_TAG, "Exception when deleting token - App not signed or in system space")
                }

            }
        }
    }

    internal fun getVlcCursor(subscriptionId: Int): Cursor? {
        var cursor: Cursor? = null
        // Array order sets precedence: the first URI whose provider returns a cursor is used.
        for (tokenUri in VLC_SILENT_CONTENT_URIS) {
            cursor = contentResolverQuery(tokenUri, subscriptionId)
            if (cursor != null) {
                log.d(LOG_TAG, "Requested VLC ContentUri: %s", tokenUri)
                break
            }
        }
        return cursor
    }

    /**
     * Reads the VLC token from the content provider for the subscription ID selected by the user.
     * It blocks while waiting for the VLC token to become available.
     * @param retries Number of 5 second waits for the token to become available.
     * @return Base64-encoded Sso Token read from the content provider or null if there is no Sso Token
     * @throws SyncPlatformServiceException If the token could not be read from the content provider.
     */
    @Synchronized
    @Throws(SyncPlatformServiceException::class)
    fun getVlcToken(retries: Int): String? {
        val sharedPreference: SharedPreferences = getSharedPreferences()
        // -1 means no subscription was selected, and SubscriberValidator then falls back to
        // checking the SIM through TelephonyManager.
        val subId = sharedPreference.getInt("user_selected_subscription_id", -1)
        return getVlcToken(subId, retries)
    }

    /**
     * Reads the VLC token from the content provider for the given subscription ID.
     * It blocks while waiting for the VLC token to become available.
     * @param subscriptionId Subscription ID to read the token for, -1 if none is selected.
     * @param retries Number of 5 second waits for the token to become available.
     * @return Base64-encoded Sso Token read from the content provider or null if there is no Sso Token
     * @throws SyncPlatformServiceException If the token could not be read from the content provider.
     */
    @Synchronized
    @Throws(SyncPlatformServiceException::class)
    fun getVlcToken(subscriptionId: Int, retries: Int): String? {
        // A non-blank emulated token is returned as it is, without Base64 encoding, and skips the
        // subscriber check. Blank or whitespace-only values count as absent.
        val emulatedToken = SsoHelper.getEmulatedSsoToken(context)
        log.d(LOG_TAG, "sendEstablishToken: emulatedToken set= ${!TextUtils.isEmpty(emulatedToken)}")
        if (emulatedToken != null && emulatedToken.trim().isNotEmpty()) {
            return emulatedToken
        }
        // First, the token is not null only for a Verizon Subscriber.
        if (!subscriberValidator.isVerizonSubscriber(subscriptionId)) {
            log.d(LOG_TAG, "Not a Verizon Sim, returning null")
            return null
        }
        log.d(LOG_TAG, "Verizon Sim, getting the token")

        // This asks the login client to establish a token before the provider is queried.
        sendEstablishToken()
        var token: String? = null

        try {
            token = queryVlcToken(subscriptionId)
            if (token == null) {
                // Observers are registered only after the first query finds no row, so a token
                // already present costs no wait.
                registerVlcContentObservers()
                // A token written before the observers were registered raises no change, so the
                // provider is read once more now that they are in place.
                token = queryVlcToken(subscriptionId)
                if (token != null) {
                    return token
                }
                var retryCount = 0
                while (retryCount < retries) {
                    try {
                        synchronized(waitObj) {
                            waitObj.wait(5000) // 5 second
                        }
                    } catch (e: InterruptedException) {
                        log.e(LOG_TAG, "InterruptedException: %s", e.message)
                        Thread.currentThread().interrupt()
                        break
                    }

                    // The observer only sets this flag and nothing here notifies waitObj, so each
                    // pass waits the full 5 seconds before the flag is checked. With retries = 3 a
                    // missing token blocks the caller about 15 seconds before null is returned.
                    // The flag is reset before the query so that only a later change counts on the
                    // next pass.
                    if (vlcTokenAvailable) {
                        vlcTokenAvailable = false
                        token = queryVlcToken(subscriptionId)
                        if (token != null) {
                            return token
                        }
                    }
                    retryCount++
                    log.d(LOG_TAG, "TokenContentObserver WaitRetryCount: $retryCount")
                }
            }
        } finally {
            // This runs on every exit, including the early return and a thrown exception, so no
            // observer stays registered after the call.
            unregisterVlcContentObservers()
        }

        return token
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun queryVlcToken(subscriptionId: Int): String? {
        var token: String? = null
        var cursor: Cursor? = null
        try {
            cursor = getVlcCursor(subscriptionId)

            // Neither provider answered the query.
            if (cursor == null) {
                throw SyncPlatformServiceException(35)
            }

            // An empty cursor leaves the token null, which makes getVlcToken wait for a change.
            if (cursor.moveToFirst()) {
                // If there is no "token" column, the index is -1 and getString throws. That error
                // is reported as code 34.
                token = cursor.getString(cursor.getColumnIndex("token"))

                if (token != null) {
                    // The raw value is Base64-encoded from its UTF-8 bytes, e.g. "abc" becomes
                    // "YWJj".
                    val tokenBytes = token.toByteArray()
                    val base64TokenBytes = Base64.encode(tokenBytes)
                    token = String(base64TokenBytes)
                }
            }
        } catch (e: SyncPlatformServiceException) {
            throw e
        } catch (e: Exception) {
            // Catching a very broad exception (e.g. SQLException, ...)
            log.e(LOG_TAG, "queryVlcToken()->Exception:", e)
            throw SyncPlatformServiceException(34)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return token
    }

    internal fun registerVlcContentObservers() {
        // Clearing first keeps repeated calls from leaving duplicate observers registered.
        unregisterVlcContentObservers() // Clean up first even if they are not registered
        for (uri in VLC_SILENT_CONTENT_URIS) {
            try {
                val observer = VLCTokenContentObserver(log, this)
                registerContentObserver(uri, observer)
                vlcContentObservers.add(observer)
            } catch (e: Exception) {
                log.e(LOG_TAG, "registerVlcContentObservers()->Exception:", e)
                // catching broad exceptions: (e.g. SQLException, ...)
            }

        }
        log.d(LOG_TAG, "VLCTokenContentObserver Registered")
    }

    /**
     * With a null handler, onChange runs on a binder thread, so vlcTokenAvailable is written from
     * a thread other than the waiting caller's.
     */
    class VLCTokenContentObserver(val log: Logger, val ssoTokenManager: SsoTokenManager) : ContentObserver(null) {

        override fun onChange(selfChange: Boolean) {
            log.d(LOG_TAG, "VLCTokenContentObserver onChange() called")
            ssoTokenManager.vlcTokenAvailable = true
        }
    }

    internal fun sendEstablishToken() {
        val establishTokenIntent = Intent("com.motricity.verizon.ssoengine.Establish_Token")
        context.sendBroadcast(establishTokenIntent)
        log.d(LOG_TAG, "sendEstablishToken: send broadcast to vzw")
    }

    internal fun unregisterVlcContentObservers() {
        for (observer in vlcContentObservers) {
            try {
                unRegisterContentObserver(observer)
            } catch (e: IllegalStateException) {
                // ContentResolver throws IllegalStateException for an observer that is not
                // registered.
                log.e(LOG_TAG, "IllegalArgumentException due to not previously registered. Ignore")
            }

        }
        log.d(LOG_TAG, "VLCTokenContentObserver UnRegistered")
        vlcContentObservers.clear()
    }

    internal fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences("app_level_preferences", Context.MODE_PRIVATE)
    }

    fun checkIfSsoIsEnabled(): Boolean {
        return when {
            // Disabling takes precedence over emulation. Otherwise any one of the four system
            // features enables SSO.
            SsoHelper.shouldDisableSso(log, context) -> {
                false
            }
            SsoHelper.shouldEmulateSso(log, context) -> {
                true
            }
            else -> {
                val packageManager = getPackageManager()
                if (packageManager != null) (packageManager.hasSystemFeature("com.pelvatix.hardware.telephony.lte")
                        || packageManager.hasSystemFeature("com.pelvatix.hardware.telephony.ehrpd")
                        || packageManager.hasSystemFeature("com.vzw.telephony.lte")
                        || packageManager.hasSystemFeature("com.vzw.telephony.ehrpd"))
                else {
                    false
                }
            }

        }
    }

    companion object {
        private const val LOG_TAG = "SsoTokenManager"
        /**
         * The arguments are the subscription ID and "true", in that order.
         */
        private const val SSO_TOKEN_QUERY_SELECTION = "subscriptionId = ? AND alwaysReturnSubscriptionId = ?"
        private const val SSO_TOKEN_DELETE_SELECTION = "deleteAll = ?"
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var localInstance: SsoTokenManager? = null

        @Synchronized
        private fun createInstance(context: Context, log: Logger, encryption: StringCipher) {
            if (localInstance == null) {
                localInstance = SsoTokenManager(context, log, encryption)
                log.d(LOG_TAG, "SsoTokenManager instance created, should be the ONLY one!!!!!")
            }
        }

        fun getInstance(context: Context, log: Logger, encryption: StringCipher): SsoTokenManager {
            // Only the first call's arguments are used. The first context is held in a static
            // field for the life of the process.
            if (localInstance == null) {
                createInstance(context, log, encryption)
            }
            return localInstance!!
        }
    }

    @VisibleForTesting
    internal fun contentResolverQuery(content: String, subscriptionId: Int): Cursor? {
        return context.contentResolver.query(parseUri(content),
                null,
                SSO_TOKEN_QUERY_SELECTION,
                arrayOf(subscriptionId.toString(), "true"),
                null)
    }

    @VisibleForTesting
    internal fun contentResolverDelete(content: String) {
        context.contentResolver.delete(parseUri(content),
                SSO_TOKEN_DELETE_SELECTION,
                arrayOf("true"))
    }

    @VisibleForTesting
    internal fun getPackageManager(): PackageManager? {
        return context.packageManager
    }

    @VisibleForTesting
    internal fun registerContentObserver(content: String, vlcObserver: ContentObserver) {
        context.contentResolver.registerContentObserver(parseUri(content), false, vlcObserver)
    }

    @VisibleForTesting
    internal fun unRegisterContentObserver(vlcObserver: ContentObserver) {
        context.contentResolver.unregisterContentObserver(vlcObserver)
    }

    @VisibleForTesting
    internal fun parseUri(content: String): Uri {
        return Uri.parse(content)
    }
}
