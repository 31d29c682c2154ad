/*
 * Contract for the storage screen's data: the upgrade URL, current usage, a usage refresh, the
 * package name and the user agent.
 */
package com.minonia.android.features.storage.model

import com.minonia.android.model.usage.Usage
import app.usage.UsageListener

interface StorageManagementModel {

	fun getUpdateStorageUrl2(): String

    fun getStorageInfo2(): Usage

    fun refreshUsage2(usageObserver: UsageListener)
    fun getPackageName(): String
    fun getUserAgent(): String

}
