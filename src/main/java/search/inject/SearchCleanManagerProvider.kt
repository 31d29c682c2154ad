/*
 * Dagger factory for SearchCleanManagerImpl. Its get forwards to the injected provider, so that
 * provider decides whether instances are new or reused.
 */
package search.inject

import androidx.compose.animation.core.g_2
import com.minonia.android.search.ui.manager.SearchCleanManagerImpl
import dagger.internal.Factory
import javax.inject.Provider

class SearchCleanManagerProvider(
    private val module: g_2,
    private val searchCleanManagerProvider: Provider<SearchCleanManagerImpl>
) : Factory<SearchCleanManagerImpl> {

    override fun get(): SearchCleanManagerImpl = searchCleanManagerProvider.get()
}
