/*
 * Runs one of two deferred actions chosen by position: 0 refreshes a DataViewFragment's screenshot
 * data, any other value initializes a DvtFileCacheManagerImpl, and target must be that type.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl

public class DeferredRunnable (val target: Any, val position: Int) : Runnable {
    override public fun run() {
        when (position) {
            0 -> {
                DataViewFragment.refreshScreenshotsData(target as DataViewFragment)
            }
            else -> {
                (target as DvtFileCacheManagerImpl).initialize()
            }
        }

    }
}
