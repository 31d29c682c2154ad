package com.minonia.android.privatefolder

import account.Feature2
import app.concurrency.DispatcherProvider
import app.features.UsageProvider
import app.privatefolder.PrivateFolderUsageSource
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.ClockProvider
import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WlStorageQuotaProtocol(
    private val nabUtil: VzNabUtil,
    private val usageManager: UsageProvider,
    private val converter: ClockProvider,
    coroutineContextProvider: DispatcherProvider
) : PrivateFolderUsageSource {

    private var usage: Usage? = null

    private val scope: CoroutineScope =
        CoroutineScope(coroutineContextProvider.defaultDispatcher)

    /**
     * Fetches usage once at construction on the default dispatcher, so getAccountId has a cached
     * value without waiting for a caller.
     */
    init {
        scope.launch {
            getUsage()
        }
    }

    override fun getUsage(): UsageModel {
        // Every call replaces the cached usage that getAccountId reads.
        val usage: Usage = usageManager.fetchUsage(false, 0L).also {
            this.usage = it
        }
        return UsageModel(usage.totalAllowed, usage.used, usage.personalUsage)
    }

    /**
     * Returns an empty string until some getUsage call has stored a usage.
     */
    override fun getAccountId(): String {
        return usage?.let {
            converter.getUnitValue(it.totalAllowed).apply { setRounding(false) }.toString()
        } ?: ""
    }

    override fun getSettings(): Feature2 {
        return nabUtil.getCurrentFeature(nabUtil.getSignUpObject())
    }
}
