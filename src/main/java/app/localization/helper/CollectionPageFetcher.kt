/*
 * Fetches one page of collections, getting the service from the provider on each call and handing
 * the result to the callback.
 */
package app.localization.helper

import callback.CollectionCallback
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import javax.inject.Inject
import javax.inject.Provider

class CollectionPageFetcher @Inject constructor(private val collectionManagerServiceProvider: Provider<CollectionManagerService>) {
    /**
     * page is one-based here: page 1 is sent as index 0, and page 0 would be sent as -1.
     */
    fun fetchPage(page:Int, pageSize: Int, fields: Array<String>?, callback: CollectionCallback) {
        // The service expects a zero-based page index
        collectionManagerServiceProvider.get().getCollections(fields, page - 1, pageSize, callback)
    }
}
