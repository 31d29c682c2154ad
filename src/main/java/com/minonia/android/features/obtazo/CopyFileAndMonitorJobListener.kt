/*
 * Callback type that hands a CopyFileAndMonitorJobOperation to whoever implements it.
 */
package com.minonia.android.features.obtazo

interface CopyFileAndMonitorJobListener {
    fun onCopyFileAndMonitorJob(operation: CopyFileAndMonitorJobOperation)
}
