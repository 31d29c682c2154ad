/*
 * Checks whether a description item has a local thumbnail source and filters item lists. The
 * private-folder loader is consulted only while that feature is enabled, and the local source on
 * every call.
 */
package com.bridato.syncdrive.android.model.util

import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader
import javax.inject.Provider

class DescriptionItemStore(
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailLoader>,
    val localFileDao: LocalThumbnailSource
) {
    fun containsItem(descriptionItem: DescriptionItem): Boolean {
        // The providers are resolved on each call, so a change to the feature flag takes effect
        // immediately.
        val isPrivateFolderFound = if (featureManagerProvider.get().isPrivateFolderEnabled()) {
            privateFolderLocalCacheDatabaseProvider.get().isSupported(descriptionItem)
        } else {
            false
        }
        return isPrivateFolderFound || localFileDao.isSupported(descriptionItem)
    }

    fun markItems(items: List<DescriptionItem>?): List<DescriptionItem?>? {

        if (featureManagerProvider.get().isPrivateFolderEnabled()) {
            privateFolderLocalCacheDatabaseProvider.get().filterItems(items)
        }
        // The returned list comes from the local source alone, and a null input is passed straight
        // to it.
        return localFileDao.filterItems(items)
    }
}
