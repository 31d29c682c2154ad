/*
 * Keeps the user's service level, the feature code, cached in preferences and refreshes it from
 * the user profile endpoint no more often than a configured number of hours. The constructor loads
 * the cached value and registers this object as a config listener. updateUserIfNeeded checks the
 * feature-reporting flag and the stored timestamp, saves the new time first, then fetches the
 * profile on a background coroutine. A fetched user replaces the code, which is saved and tagged
 * to analytics; a failed fetch resets the timestamp so the next call tries again at once.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl

import app.analytics5.AnalyticsService
import android.text.TextUtils
import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker
import auth2.AuthSession
import clock.TextComparator
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User
import app.concurrency.DispatcherProvider
import app.download2.DownloadRequestFactory
import app.features.FeatureAvailability
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import javax.inject.Provider
import retrofit2.Response
import java.io.IOException

/**
 * Implements FeatureAvailability from the cached feature code; the auth, API and header providers
 * are only resolved inside the profile fetch.
 */
class WlUserAccount(
    log: Logger,
    textUtils: TextComparator,
    preferencesEndPoint: PreferenceStore,
    authManProvider: Provider<AuthSession>,
    ixvaVioProvider: Provider<IxvaVio>,
    remoteFileRequestBuilderProvider: Provider<DownloadRequestFactory>,
    featureManagerProvider: Provider<FeatureChecker>,
    apiConfigManager: ApiConfigManager,
    analyticsService: AnalyticsService,
    contextPool: DispatcherProvider,
) : FeatureAvailability, ApiConfigManager.ConfigListener {

    private val logger: Logger
    private val textUtils: TextComparator
    private val preferences: PreferenceStore
    private val authManProvider: Provider<AuthSession>
    private val ixvaVioProvider: Provider<IxvaVio>
    private val remoteFileRequestBuilderProvider: Provider<DownloadRequestFactory>
    private val featureManagerProvider: Provider<FeatureChecker>
    private val apiConfigManager: ApiConfigManager
    private val analyticsService: AnalyticsService
    private val contextPool: DispatcherProvider

    /**
     * Starts from the stored preference, or empty when none is stored, and is overwritten from the
     * background coroutine after a successful fetch.
     */
    private var featureCode: String

    override fun getFeatureCode(): String = featureCode

    init {
        logger = log
        this.textUtils = textUtils
        preferences = preferencesEndPoint
        this.authManProvider = authManProvider
        this.ixvaVioProvider = ixvaVioProvider
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider
        this.featureManagerProvider = featureManagerProvider
        this.apiConfigManager = apiConfigManager
        this.analyticsService = analyticsService
        this.contextPool = contextPool

        logger.d(TAG, "init")
        featureCode = preferences.getStringOrDefault(KEY_USER_SERVICE_LEVEL, "")
        apiConfigManager.addConfigListener(this)
    }

    /**
     * True only while the feature code is empty, for example on a first run before any profile has
     * been stored.
     */
    override fun isAvailable(): Boolean = TextUtils.equals("", featureCode)

    fun updateUserIfNeeded() {
        // Don't check user if not in feature code reporting
        if (featureManagerProvider.get().isFeatureCodeReportingEnabled().not()) return

        logger.d(TAG, "updateUserIfNeeded()")
        val requestTime = System.currentTimeMillis()
        // A missing timestamp reads as 0, so the first call always passes the throttle check.
        val lastRequestTime = preferences.getLong(KEY_USER_SERVICE_LEVEL_TIME_STAMP, 0L)
        logger.d(
            TAG,
            "updateUserIfNeeded(), lastTimeStamp: $lastRequestTime and currentTime: $requestTime"
        )

        val timeDiff = requestTime - lastRequestTime
        val hours = apiConfigManager.getFeatureCodeThrottleHours()
        // Worked example: with 24 hours configured the threshold is 86,400,000 ms; a timestamp
        // saved 23 hours ago gives about 82,800,000 ms, so the call is skipped.
        if (timeDiff >= 1000L * 3600 * hours) {
            logger.d(TAG, "updateUserIfNeeded(), updating...")
            // The timestamp is saved before launching, so repeated calls while a fetch is still
            // running fall inside the window and are skipped.
            saveRequestTimeStamp(requestTime)
            GlobalScope.launch(contextPool.getDefaultDispatcher()) {
                getUserProfileCall(this@WlUserAccount).also { user ->
                    logger.d(TAG, "updateUserIfNeeded(), user: %s", user)
                    if (user != null) {
                        // The in-memory code is replaced first, so the saved preference and the
                        // analytics tag both see the new value.
                        featureCode = user.serviceLevel
                        saveServiceLevelPreference(featureCode)
                        tagAnalyticsProfileAttribute(this@WlUserAccount)

                    } else {
                        logger.d(TAG, "updateUserIfNeeded(), user value is null, reset timestamp")
                        // Writing 0 makes the next updateUserIfNeeded call exceed any threshold,
                        // so a failed fetch is retried on the next call instead of waiting out the
                        // window.
                        resetRequestTimeStamp(this@WlUserAccount)
                    }
                }
            }

        } else {
            logger.d(TAG, "updateUserIfNeeded(), ignored time is not crossed")
        }
    }

    private fun saveServiceLevelPreference(value: String) =
        preferences.applyString(KEY_USER_SERVICE_LEVEL, value)

    private fun saveRequestTimeStamp(requestTime: Long) {
        logger.d(TAG, "saveRequestTimeStampPreference(), requestTime: $requestTime")
        preferences.putLong(KEY_USER_SERVICE_LEVEL_TIME_STAMP, requestTime)
    }

    private fun resetRequestTimeStamp(account: WlUserAccount) {
        account.saveRequestTimeStamp(DEFAULT_VALUE.toLong())
    }

    private fun tagAnalyticsProfileAttribute(account: WlUserAccount) {
        account.logger.d(
            TAG,
            "tagAnalyticsProfileAttribute() FeatureCodeValue = " + account.featureCode
        )
        // Reports the current code under the Feature-Code profile attribute.
        account.analyticsService.tagProfileAttribute(
            "Feature-Code", account.featureCode
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val TAG = "j"
        private const val KEY_USER_SERVICE_LEVEL = "dv_user_service_level"
        private const val KEY_USER_SERVICE_LEVEL_TIME_STAMP = "dv_user_service_level_time_stamp"

        /**
         * Blocking call, run on the default dispatcher from updateUserIfNeeded. Returns null when
         * the user id is empty, on an IOException or on a non-success status, and otherwise the
         * response body, which may itself be null.
         */
        private fun getUserProfileCall(account: WlUserAccount): User? {
            val userId = account.authManProvider.get().userUid
            if (TextUtils.isEmpty(userId)) {
                account.logger.e(TAG, "ERROR in getUserProfileCall(), userId is empty")
                return null
            }
            account.authManProvider.get().isAuthenticated()
            // The URL joins the upload URL, the user path prefix and the user id with no separator
            // added, so the configured parts must supply any slashes.
            val call = account.ixvaVioProvider.get().getUserProfile(
                account.apiConfigManager.getUploadUrl() + account.apiConfigManager.getUserPathPrefix() + userId,
                account.remoteFileRequestBuilderProvider.get().defaultHeaders()
            )
            val response: Response<User?>
            try {
                response = call.execute()
                account.logger.d(TAG, "getUserProfileCall(), responseData: %s", response.body())

            } catch (e: IOException) {
                account.logger.e(TAG, "ERROR in getUserProfileCall()", e)
                return null
            }

            if (response.isSuccessful.not()) {
                account.logger.e(
                    TAG,
                    "ERROR in getUserProfileCall(), response code: %d",
                    response.code()
                )
                return null
            }
            return response.body()
        }
    }
}
