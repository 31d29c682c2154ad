/*
 * Contract for private-folder storage checks: feature flags, account id and asynchronous usage
 * loading.
 */
package com.minonia.mobilecomponents.android.privatefolder.storage.model

interface StorageUsageModel {
    fun isFeatureAvailable(): Boolean
    fun isUpgradeNeeded(): Boolean
    fun getAccountId(): String
    fun fetchUsageDetails(usageDataListener: UsageDataListener)
}
