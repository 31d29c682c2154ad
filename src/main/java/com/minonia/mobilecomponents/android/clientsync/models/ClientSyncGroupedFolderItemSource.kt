/*
 * Gathers grouped folder results from ClientSyncVaultCache for a search group source. request
 * launches a coroutine that passes this object as the result target to getGroupedSources on the
 * default dispatcher, then runs the caller's completion on the main dispatcher. group starts empty
 * and count just reports its size, so read it after the completion runs.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import app.cloud.items.ItemCursor
import app.concurrency.DispatcherProvider
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import search.GroupItemSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AutoFactory
class ClientSyncGroupedFolderItemSource(
    val folderSource: ItemField?,
    val dataClassTypes: Set<Long>?,
    val finalMatcher: Matcher?,
    val sorters: MutableSet<Sorter>?,
    @param:Provided private val vaultCache: ClientSyncVaultCache,
    @param:Provided private val logger: Logger,
    @Provided private val dispatcherProvider: DispatcherProvider,
) : GroupItemSource, CoroutineScope {

    /**
     * In a CoroutineContext sum the right-hand dispatcher replaces the left one, so the scope
     * defaults to the main dispatcher; request names the default dispatcher explicitly for the
     * cache work.
     */
    override val coroutineContext = dispatcherProvider.defaultDispatcher + (dispatcherProvider.mainDispatcher as kotlin.coroutines.CoroutineContext)

    companion object {
        private val logTag = this::class.java.simpleName
    }

    val names: ArrayList<String> = ArrayList()

    override val group: ArrayList<ItemCursor> = ArrayList()
    override val count: Int
        get() {
            // An empty group only logs a warning; count still returns 0.
            if (group.isEmpty()) {
                logger.w(
                    logTag,
                    "Maybe the field \"group\" is with a zero value " +
                        "because the method \"request\" hasn't been called"
                )
            }
            return group.size
        }

    override fun request(completion: () -> Unit) {
        // All four query inputs must be non-null; the check also smart-casts them for the call
        // below.
        if (folderSource != null && dataClassTypes != null && finalMatcher != null && sorters != null) {
            launch(dispatcherProvider.defaultDispatcher) {
                vaultCache.getGroupedSources(
                    field = folderSource,
                    types = dataClassTypes,
                    finalMatcher = finalMatcher,
                    sorters = sorters,
                    result = this@ClientSyncGroupedFolderItemSource
                )
                // completion runs only after getGroupedSources returns; if that call throws,
                // completion is never invoked.
                withContext(dispatcherProvider.mainDispatcher) {
                    completion()
                }
            }
        } else {
            logger.e(
                logTag,
                "One of the parameters is null field=$folderSource, dataClassTypes=$dataClassTypes," +
                    " finalMatcher=$finalMatcher, sorters=$sorters"
            )
            // On the null path completion runs at once on the caller's thread, with group left
            // untouched.
            completion()
        }
    }
}
