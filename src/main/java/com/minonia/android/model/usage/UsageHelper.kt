/*
 * Asks UsageProvider for fresh usage figures in the background and hands back the Usage object it
 * holds at once. updateUsage can attach a listener first, so that changes to that object reach the
 * caller. If the fetch fails, the listener is removed and the callback gets the ModelException.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.ModelException
import app.concurrency.DispatcherProvider
import app.features.UsageProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.usage.UsageListener

class UsageHelper(val usageManager: UsageProvider, private val contextPool: DispatcherProvider) : CoroutineScope {

    var usage: Usage = usageManager.get()

    override val coroutineContext: CoroutineContext get() = contextPool.defaultDispatcher

    fun updateUsage(callBack: (e: ModelException) -> Unit): Usage = run {
        updateUsage(null, callBack = callBack)
    }

    fun updateUsage(usageObserver: UsageListener?, callBack: (e: ModelException) -> Unit) : Usage {
        // The listener goes on the object held before the fetch, and a successful fetch replaces
        // usage with the object the provider returns.
        if (usageObserver != null) usage.addObserver(usageObserver)

        launch(coroutineContext) {
            try {
                usage = usageManager.fetchUsage(false, 0)
            } catch (e: ModelException) {
                // usage is still the object held before the fetch here, because the assignment
                // never ran.
                if (usageObserver != null) usage.removeItem(usageObserver)
                callBack(e)
            }
        }
        // This returns before the fetch finishes, so the caller gets the earlier figures.
        return usage
    }

    fun updateUsageWithObserver(usageObserver: UsageListener?, callBack: (e: ModelException) -> Unit): Usage =
        updateUsage(usageObserver, callBack)
}
