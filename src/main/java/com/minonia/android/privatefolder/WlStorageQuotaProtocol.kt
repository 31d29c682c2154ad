/*
 * Provides private-folder storage usage from UsageProvider as a UsageModel, and formats the
 * allowed quota for getAccountId. Construction launches a background read on the default
 * dispatcher so the cached Usage is filled early. Every read of usage fetches again and overwrites
 * that cache, while settings is looked up from the NAB utility on each access.
 */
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

    /**
     * Volatile so that a value written by the background read is seen by callers on other threads.
     */
    @Volatile
    private var cachedUsage: Usage? = null

    private val scope: CoroutineScope =
        CoroutineScope(coroutineContextProvider.defaultDispatcher)

    init {
        scope.launch {
            // The value is discarded; the read only fills cachedUsage.
            usage
        }
    }

    override val usage: UsageModel
        get() {
            // No cached value is returned here; every access calls fetchUsage(false, 0L).
            val usage: Usage = usageManager.fetchUsage(false, 0L).also {
                this.cachedUsage = it
            }
            return UsageModel(usage.totalAllowed, usage.used, usage.personalUsage)
        }

    /**
     * Returns an empty string until some read of usage has stored a usage.
     */
    override fun getAccountId(): String {
        return cachedUsage?.let {
            // The allowed total is converted by the converter, with rounding turned off, and
            // rendered as a string.
            converter.getUnitValue(it.totalAllowed).apply { setRounding(false) }.toString()
        } ?: ""
    }

    override val settings: Feature2?
        get() = nabUtil.getCurrentFeature(nabUtil.getSignUpObject())
}
