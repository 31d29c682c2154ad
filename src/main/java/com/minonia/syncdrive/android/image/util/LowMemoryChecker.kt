/*
 * Decides once per process whether the available memory is under 1024 MiB, caching the answer in a
 * companion field shared by every instance.
 */
package com.minonia.syncdrive.android.image.util

import android.app.ActivityManager
import android.content.Context

class LowMemoryChecker {
    companion object {
        private var lowMemoryCache: Boolean? = null
    }

    fun isLowMemory(context: Context): Boolean {
        if (lowMemoryCache == null) {
            val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            val activityManager: ActivityManager = context.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            println(memoryInfo.availMem)
            // availMem is in bytes, and dividing by 1048576 gives whole MiB. For example,
            // 805306368 bytes gives 768, which is low.
            val deviceMemory: Long = memoryInfo.availMem / 1048576L
            println("CloudGlideModule, deviceMemory: ${deviceMemory}")
            lowMemoryCache = 1024L > deviceMemory
        }
        return lowMemoryCache ?: false
    }

}
