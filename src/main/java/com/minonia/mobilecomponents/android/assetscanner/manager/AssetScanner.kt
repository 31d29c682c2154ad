/*
 * Base scanner that holds the latest loaded FolderItems and serves them by index through
 * AssetScanSource, while subclasses supply loadAssets. The methods scan, getCount and getItem lock
 * the instance, so readers never see the list half replaced. addScannedAsset and matchesFilters do
 * not take that lock. Observers added through registerObservable hear onItemAdded before loading,
 * onItemChanged if loading throws, and onItemRemoved after the list is replaced or an item is
 * appended.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import assetquery.AssetScanSource
import app.cloud.items.CloudItem
import app.folderitems.FolderItem
import items.listener.ItemEventListener
import java.util.concurrent.atomic.AtomicBoolean
import app.asset2.AssetScannerObservers
import transfer2.TransferFilter

abstract class AssetScanner(private val assetObserverStore: AssetScannerObservers) :
    AssetScanSource {
    private val scannedAssets: MutableList<FolderItem> = mutableListOf()
    private val scanFilters: MutableList<TransferFilter> = mutableListOf()
    private val enabled: AtomicBoolean = AtomicBoolean(true)

    @Suppress("TooGenericExceptionCaught")
    @Synchronized
    override fun scan(completion: (Boolean, Throwable?) -> Unit) {
        // When disabled, scan reports success without touching the list or the observers.
        // enableScan can only set the flag back to true.
        if (!enabled.get()) {
            completion(true, null)
            return
        }
        try {
            assetObserverStore.onItemAdded(this)
            try {
                // loadAssets
                val list = loadAssets()
                // The list is cleared only after loadAssets returns, so a failed load leaves the
                // previous items in place.
                scannedAssets.clear()
                scannedAssets.addAll(list)
            } catch (e: Throwable) {
                // report the failed load to the observers, then rethrow
                assetObserverStore.onItemChanged(this)
                throw e
            }
            assetObserverStore.onItemRemoved(this)

            // completion success
            completion(true, null)
        } catch (e: Throwable) {
            // Any throwable lands here, whether it is the rethrown load failure or an observer
            // error, and it is reported as completion(false, e).
            completion(false, e)
        }
    }

    protected abstract fun loadAssets(): List<FolderItem>

    @Synchronized
    override fun getCount(): Int {
        return scannedAssets.size
    }

    @Synchronized
    override fun getItem(index: Int): CloudItem {
        return scannedAssets[index]
    }

    override fun getItemIdentifier(item: CloudItem): Any? {
        return item.identifier
    }

    fun matchesFilters(item: CloudItem): Boolean {
        // Every filter must accept the item, so an empty filter list accepts everything.
        return scanFilters.all { it.accepts(item) }
    }

    /**
     * Returns the live list, so entries added by subclasses apply to later scans and to
     * matchesFilters.
     */
    protected fun getScanFilters(): MutableList<TransferFilter> {
        return scanFilters
    }

    protected fun addScannedAsset(item: FolderItem) {
        scannedAssets.add(item)
        assetObserverStore.onItemRemoved(this)
    }

    fun registerObservable(scannerObservable: ItemEventListener) {
        assetObserverStore.addObserver(scannerObservable)
    }

    protected fun enableScan() {
        enabled.set(true)
    }
}
