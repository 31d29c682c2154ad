/*
 * Gathers account and private-folder storage usage for a listener, and answers plan and feature
 * checks from a cached sign-up object. fetchUsageDetails runs on the pool's coroutine context. The
 * plan and feature methods all read signUpObject, so refreshSignUpObject must run first for them
 * to see loaded data.
 */
package com.minonia.android.privatefolder.storage.model

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.bridato.syncdrive.android.model.nab.model.SignUpObject
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.minonia.android.coroutines.ContextPool
import com.minonia.mobilecomponents.android.clientsync.elvotix.database.ElvoTixDatabase
import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.Usage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StorageUsageModelImpl(
    private val usageManagerImpl: UsageManagerImpl,
    private val elvoTixDatabase: ElvoTixDatabase,
    private val nabUtil: VzNabUtil,
    contextPool: ContextPool
) : PrivateFolderCallbacks, CoroutineScope {
    override val coroutineContext: CoroutineContext = contextPool.getContext()

    /**
     * Stays null until refreshSignUpObject runs; it is passed to nabUtil as is.
     */
    private var signUpObject: SignUpObject? = null

    @SuppressWarnings("TooGenericExceptionCaught")
    override fun fetchUsageDetails(usageDataListener: UsageDataListener) {
        launch {
            async {
                // Any exception from either read, including the one thrown by !! when the
                // repository or its total is null, goes to onUsageDataFailed instead of
                // onUsageDataReceived.
                try {
                    val usage = getUsage()
                    val privateUsage = getTotalUsage()
                    usageDataListener.onUsageDataReceived(UsageDetails(usage.allSpace, privateUsage, usage.usedSpace, usage.personalUsage))
                } catch (e: Exception) {
                    usageDataListener.onUsageDataFailed()
                }
            }.await()
        }
    }

    fun getUsage(): Usage = usageManagerImpl.refreshUsage(false, 0L)

    fun getTotalUsage(): Long = elvoTixDatabase.getRepository()?.totalUsage!!

    fun refreshSignUpObject() {
        signUpObject = nabUtil.getSignUpObject()
    }

    override fun getCurrentPlanName(): String = nabUtil.getCurrentPlanName(signUpObject)

    /**
     * Both flags must hold; a missing feature gives false.
     */
    override fun isFeatureEnabled(): Boolean = nabUtil.getCurrentFeature(signUpObject)?.let {
        it.isPrivateFolderSupported() && it.isPrivateFolderEnabled()
    } ?: false

    /**
     * True when the feature is shareable but lacks private folder support, or supports it but has
     * it disabled; otherwise false, including when there is no feature.
     */
    override fun shouldShowUpgrade(): Boolean = nabUtil.getCurrentFeature(signUpObject)?.let {
        if (it.isShareable && !it.isPrivateFolderSupported()) {
            true
        } else if (it.isPrivateFolderSupported() && !it.isPrivateFolderEnabled()) {
            true
        } else false
    } ?: false
}
