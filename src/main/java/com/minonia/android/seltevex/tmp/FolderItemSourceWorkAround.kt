/*
 * Adapts a query-built ItemCursor so that subclasses only provide createSource. Until
 * setCompletionListener has built the source, the cursor looks empty: getCount is 0 and getItem
 * throws. The source is built on the default dispatcher, and the listener hears the result on the
 * main dispatcher. Callers should therefore read items only after a true completion.
 */
package com.minonia.android.seltevex.tmp

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

abstract class FolderItemSourceWorkAround(
    val clientSyncManagerFactory: ClientSyncManagerFactory,
    val contextPool: DispatcherProvider,
) : ItemCursor, CoroutineScope {

    override val coroutineContext = (contextPool.defaultDispatcher as CoroutineContext) + contextPool.mainDispatcher

    abstract fun createSource(): ItemCursor

    /**
     * Set only when createSource succeeds, so a failed later rebuild leaves any earlier source in
     * place.
     */
    private var source: ItemCursor? = null

    override fun requestDetails(cloudItem: CloudItem?): Long {
        // Prefers a ClientSyncFolderItem's id, then an identifier that is already a Long. A null
        // item or any other identifier type gives 0.
        val identifier = (cloudItem as? ClientSyncFolderItem)?.id ?: cloudItem?.identifier as? Long
        return identifier ?: 0L
    }

    override fun getCount() = source?.getCount() ?: 0

    override fun getItem(position: Int) =
        source?.getItem(position) ?: throw ClientSyncException("FolderItem not available for index $position")

    /**
     * Creates the source on the default dispatcher, then reports completion on the main dispatcher.
     */
    override fun setCompletionListener(completion: Function2<Boolean?, Throwable?, Unit>?) {
        launch(contextPool.defaultDispatcher) {
            // If createSource throws, completion reports false with the error. Otherwise
            // completion reports true.
            val error = try {
                source = createSource()
                null
            } catch (e: Exception) {
                e
            }
            withContext(contextPool.mainDispatcher) {
                // completion may be null, and the source is still built in that case.
                completion?.invoke(error == null, error)
            }
        }
    }
}
