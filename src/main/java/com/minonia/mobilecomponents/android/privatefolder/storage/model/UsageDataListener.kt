/*
 * Callback pair through which asynchronous usage loading reports success or failure.
 */
package com.minonia.mobilecomponents.android.privatefolder.storage.model

interface UsageDataListener {
    fun onUsageLoaded(usageReport: UsageReport)
    fun onError()
}
