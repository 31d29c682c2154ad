/*
 * Implements the storage model by delegating each call to an injected helper and logging it at
 * debug level. The upgrade URL starts from a localized template whose placeholders are replaced
 * with the user uid, the stored opco key, the email, the default locale's language, a short-lived
 * token, and redirect and cancel URLs built from the package name. Usage is read directly from the
 * usage provider. A refresh goes through a helper that reports to the given listener, and
 * ModelException failures are only logged.
 */
package com.minonia.android.features.storage.model

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState
import com.minonia.android.model.usage.Usage
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Logger
import app.features.UsageProvider
import app.help.urls.LegalUrlProvider
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import auth2.AuthSession
import clock.TextComparator
import app.usage.UsageListener
import java.util.Locale

class StorageManagementModelImpl(
    private val log: Logger,
    private val authenticationManager: AuthSession,
    private val apiConfigManager: SncConfigManager,
    private val authenticationStorage: AuthenticationStorage,
    activityRuntimeState: ActivityRuntimeState,
    private val client: UserAgentProvider,
    private val packageNameHelper: AppInfoProvider,
    private val usageManager: UsageProvider,
    private val usageRepository: UsageHelper,
    private val textUtils: TextComparator,
    private val localizedUrlHelper: LegalUrlProvider
    ) : StorageManagementModel {

    override fun getUpdateStorageUrl2(): String {
        log.d("StorageManagementModelImpl", "getUpdateStorageUrl()")
        // A null template becomes empty text, and an empty template skips every substitution and
        // is returned as it is.
        var url = localizedUrlHelper.upgradeUrl ?: ""
        if (!textUtils.isEmpty(url)) {
            log.d("StorageManagementModelImpl", "getDvUserUid()")
            val dvUserUid = authenticationManager.getUserUid()
            // A null value is substituted as empty text, so the placeholder is dropped rather than
            // left in the URL; for example, with a null uid "id=${lcid}" becomes "id=".
            url = url.replace("\${lcid}", dvUserUid ?: "")
            log.d("StorageManagementModelImpl", "getOpco()")
            val opcoKey = apiConfigManager.getStoredOpcoKey()
            url = url.replace("\${natco}", opcoKey ?: "")
            log.d("StorageManagementModelImpl", "getEmail()")
            val email = authenticationStorage.getEmail()
            url = url.replace("\${username}", email  ?: "")
            url = url.replace("\${language}", Locale.getDefault().language  ?: "")
            log.d("StorageManagementModelImpl", "getShortLivedToken()")
            val slt = authenticationStorage.getShortLivedToken()
            url = url.replace("\${token}", slt?: "")
            log.d("StorageManagementModelImpl", "getPackageName()")
            val packageName = packageNameHelper.getPackageName()
            url = url.replace("\${redirect_url}", "$packageName://close_current_view")
            url = url.replace("\${cancel_url}", "$packageName://close_current_view")
        }
        return url
    }

    override fun getStorageInfo2(): Usage {
        log.d("StorageManagementModelImpl", "getStorageInfo()")
        return usageManager.get()
    }

    override fun refreshUsage2(usageObserver: UsageListener) {
        log.d("StorageManagementModelImpl", "refreshUsage()")
        // A ModelException delivered to this callback is only logged here, and nothing is passed
        // on to the caller.
        usageRepository.updateUsageWithObserver(usageObserver) { exception: ModelException ->
            log.e("StorageManagementModelImpl", "Usage ModelException: ", exception)
        }
    }

    override fun getPackageName(): String {
        log.d("StorageManagementModelImpl", "getPackageName()")
        return packageNameHelper.getPackageName()
    }

    override fun getUserAgent(): String {
        log.d("StorageManagementModelImpl", "getUserAgent()")
        return client.getUserAgent()
    }

    companion object
}
