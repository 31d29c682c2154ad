/*
 * Holds one private-folder usage snapshot; plan size and total usage stay settable, and as a data
 * class its equality changes with them.
 */
package com.minonia.mobilecomponents.android.privatefolder.storage.model

data class UsageReport(
    private var planSize: Long,
    private val privateFolderUsage: Long,
    private var totalUsage: Long,
    private val personalUsage: Long
) {
    fun getPersonalUsage(): Long = personalUsage
    fun getPlanSize(): Long = planSize
    fun getPrivateFolderUsage(): Long = privateFolderUsage
    fun getTotalUsage(): Long = totalUsage

    fun setPlanSize(value: Long) {
        planSize = value
    }

    fun setTotalUsage(value: Long) {
        totalUsage = value
    }
}
