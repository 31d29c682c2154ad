/*
 * Dagger factory for the search hint store. Each get fetches the SearchDatabase from its provider
 * and returns that database's hint DAO, so the DAO is tied to that database instance.
 */
package search.inject

import androidx.compose.animation.core.g_2
import app.hints.db.SearchHintStore
import com.minonia.android.search.ui.db.SearchDatabase
import dagger.internal.Factory
import javax.inject.Provider

class SearchDaoProvider(
    private val module: g_2,
    private val searchDatabaseProvider: Provider<SearchDatabase>
) : Factory<SearchHintStore> {

    override fun get(): SearchHintStore {
        val searchDatabase = searchDatabaseProvider.get()
        return searchDatabase.getHintDao()
    }
}
