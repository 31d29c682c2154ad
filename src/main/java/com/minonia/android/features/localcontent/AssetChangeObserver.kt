package com.minonia.android.features.localcontent

/**
 * Notified on the main dispatcher after local assets are stored successfully.
 */
interface AssetChangeObserver {

    /**
     * Callback to notify that the stored local assets have changed.
     */
    fun onAssetsChanged()
}
