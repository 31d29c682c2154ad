/*
 * Clears the search history tags of the search database in a coroutine on the default dispatcher,
 * so clean returns before the deletion has run.
 */
package com.minonia.android.search.ui.manager

import com.minonia.android.search.ui.db.SearchDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.search2.DispatcherProvider

class SearchCleanManagerImpl(
    private val searchDatabase: SearchDatabase,
    private val contextPool: DispatcherProvider
) : SearchCleanManager {

    override fun clean() {
        GlobalScope.launch(contextPool.defaultDispatcher) {
            searchDatabase.getSearchHistoryDao().clearTags()
        }
    }
}
