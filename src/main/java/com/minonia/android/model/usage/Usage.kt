/*
 * Keeps the account's storage counters (used, total allowed, personal usage) and saves them to the
 * preference store. Values are loaded from preferences when the object is built. updateUsage2
 * changes them and, only if something changed, writes all three back and notifies listeners.
 * Listeners are held in the list exposed through items for ThreadSafeListHelper and are called on
 * the main dispatcher.
 */
package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.util.ThreadSafeListHelper
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import app.usage.UsageListener

class Usage(
    private val log: Logger,
    private val preferencesEndPoint: PreferenceStore,
    private val contextPool: DispatcherProvider
) : ThreadSafeListHelper<UsageListener>, CoroutineScope {

    private val observers = ArrayList<UsageListener?>()

    /**
     * Unlike the other two counters, this one can be set from outside, and doing so neither saves
     * it nor notifies listeners.
     */
    var used = 0L
    var totalAllowed = 0L
        private set
    /**
     * -1 is the value when no personal figure has been stored, while the other two counters start
     * at 0.
     */
    var personalUsage = -1L
        private set

    init {
        totalAllowed = preferencesEndPoint.getLong("onlineStorageAll", 0)
        used = preferencesEndPoint.getLong("onlineStorageUsed", 0)
        personalUsage = preferencesEndPoint.getLong("onlineStorageUsedPersonalUsage", -1)
    }

    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    override val items: ArrayList<UsageListener?> get() = observers

    fun notifyObservers() {
        synchronized(observers) {
            // The lock is held only while the coroutine is launched. The list is copied into an
            // array later, when the coroutine runs on the main thread, and each non-null listener
            // is then called.
            launch(contextPool.mainDispatcher) {
                items.toTypedArray().forEach {
                    it?.onUsageChanged(this@Usage)
                }
            }
        }
    }

    fun addObserver(observer: UsageListener) {
        super<ThreadSafeListHelper>.addItem(observer)
        // Every registered listener is notified, not only the new one, so the new one gets the
        // current values straight away.
        notifyObservers()
    }

    fun removeObserver(observer: UsageListener) = removeItem(observer)

    fun updateUsage2(newUsed: Long, newTotalAllowed: Long, newUsedPersonal : Long) {
        log.d("Usage", "updateUsage(%d, %d, %d)", newUsed, newTotalAllowed, newUsedPersonal)
        var hasChanged = false
        if (used != newUsed) {
            used = newUsed
            hasChanged = true
        }
        if (totalAllowed != newTotalAllowed) {
            totalAllowed = newTotalAllowed
            hasChanged = true
        }
        if (personalUsage != newUsedPersonal) {
            personalUsage = newUsedPersonal
            hasChanged = true
        }
        // Example: if the state is (10, 100, -1) and the call is (10, 100, 5), only personalUsage
        // differs, but all three keys are written and listeners are notified once. A call with
        // identical values does nothing.
        if (hasChanged) {
           preferencesEndPoint.putLong("onlineStorageAll", totalAllowed)
           preferencesEndPoint.putLong("onlineStorageUsed", used)
           preferencesEndPoint.putLong("onlineStorageUsedPersonalUsage", personalUsage)
           notifyObservers()
        }
    }

    override fun toString(): String {
        return "Usage{" +
                "used=" + used +
                ", totalAllowed=" + totalAllowed +
                ", personalUsage=" + personalUsage +
                '}'
    }
}
