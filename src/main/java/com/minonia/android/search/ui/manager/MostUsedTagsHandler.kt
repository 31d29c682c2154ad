/*
 * Keeps a local store of hint tags in step with the provider's most used tags, and hands out one
 * stored name at random with its first letter capitalized. requestUpdate asks the provider for a
 * configured number of tags. On success the list is filtered off the main thread, the store is
 * cleared and at most ten tags are written. A 404 SearchException clears the store instead.
 * getRandomTag only reads the store, so it returns null until an update has filled it.
 */
package com.minonia.android.search.ui.manager

import android.annotation.SuppressLint
import callback.AlbumCallback
import com.minonia.android.search.api.exceptions.SearchException
import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.ui.models.SearchHintConfigs
import com.minonia.android.util.Logger
import app.hints.db.SearchHintStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search2.DispatcherProvider
import app.search2.MostUsedTagFilter
import java.util.Locale

/**
 * Handler that encapsulate most used tags machinery.
 */
class MostUsedTagsHandler(
    private val searchHintDao: SearchHintStore,
    private val searchProvider: SearchProvider,
    private val searchHintConfigs: SearchHintConfigs,
    private val searchHintTagsCleaner: MostUsedTagFilter,
    private val log: Logger,
    private val contextPool: DispatcherProvider
) {

    companion object {
        private const val TAG = "MostUsedTagsHandler"
    }

    @SuppressLint("DefaultLocale")
    fun getRandomTag(): String? {
        val items = searchHintDao.getItems()
            .map { it.name }
        if (items.isEmpty()) {
            return null
        }

        val randomName = items.random()

        return with(randomName) {
            val forcedLocale = Locale.getDefault()
            // Only names whose first character is lowercase are rewritten; empty names and names
            // that already start with a capital are returned unchanged.
            this.takeIf {
                isNotEmpty() && this[0].isLowerCase()
            }?.let {
                val firstChar = this[0]

                StringBuilder().apply {
                    val titleChar = firstChar.titlecaseChar()
                    // A title-case form that differs from the uppercase form is kept, as with the
                    // digraph ǆ, whose title case is ǅ and upper case is Ǆ. Otherwise the first
                    // letter is uppercased in the default locale, so "apple" becomes "Apple".
                    if (titleChar != firstChar.uppercaseChar()) {
                        append(titleChar)
                    } else {
                        append(this@with.substring(0, 1).uppercase(forcedLocale))
                    }

                    append(this@with.substring(1))
                }.toString()
            } ?: this
        }
    }

    fun requestUpdate() {
        searchProvider.getMostUsedTags(
            searchHintConfigs.mostUsedTagsCount(),
            object : AlbumCallback<List<SearchMostUsedTag>> {
                override fun onSuccess(response: List<SearchMostUsedTag>) {
                    response as List<SearchMostUsedTag>
                    // The callback only starts a coroutine on the main dispatcher;
                    // processReceivedTags then moves the filtering and store writes to the default
                    // dispatcher.
                    GlobalScope.launch(contextPool.mainDispatcher) {
                        processReceivedTags(response)
                    }
                }

                override fun onFailure(error: Throwable) {
                    // Only a 404 clears the stored hints, but every failure is logged.
                    if (error is SearchException && error.code == 404) {
                        GlobalScope.launch(contextPool.defaultDispatcher) {
                            searchHintDao.clear()
                        }
                    }
                    log.e(TAG, "Error retrieving most used tags", error)
                }
            }
        )
    }

    private suspend fun processReceivedTags(tags: List<SearchMostUsedTag>) {
        withContext(contextPool.defaultDispatcher) {
            val cleanTagsList = searchHintTagsCleaner.filterMostUsedTags(tags)

            // Clearing first means the new tags replace the old hints instead of being merged with
            // them.
            searchHintDao.clear()
            // take max 10 tags
            searchHintDao.setItems(cleanTagsList.take(10))
        }
    }
}
