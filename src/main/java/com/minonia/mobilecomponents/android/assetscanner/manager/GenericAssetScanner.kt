/*
 * Scanner whose load step returns whatever LocalItemsLoader.getLocalDocs produces for the base
 * class's live filter list. Filters added through getScanFilters therefore apply on every scan.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import assetquery.StoragePathProvider
import app.folderitems.FolderItem
import app.localscan.LocalItemsLoader
import app.asset2.AssetScannerObservers

class GenericAssetScanner(
    assetObserverStore: AssetScannerObservers,
    private val localDescriptionItemsUtils: LocalItemsLoader,
    private val assetScannerConfigurable: StoragePathProvider
) : AssetScanner(assetObserverStore) {
    override fun loadAssets(): List<FolderItem> {
        val scanFilters = getScanFilters()
        return localDescriptionItemsUtils.getLocalDocs(scanFilters)
    }
}
