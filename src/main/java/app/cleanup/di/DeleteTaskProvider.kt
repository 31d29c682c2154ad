/*
 * Dagger factory that answers each get call with whatever the DeleteTaskImpl provider returns,
 * typed as an ItemDeleter.
 */
package app.cleanup.di

import androidx.compose.animation.core.g_2
import com.minonia.android.seltevex.tasks.DeleteTaskImpl
import com.minonia.android.seltevex.tasks.ItemDeleter
import dagger.internal.Factory
import javax.inject.Provider

class DeleteTaskProvider(private val module: g_2,
                         private val deleteTaskProvider: Provider<DeleteTaskImpl>) : Factory<ItemDeleter> {

    /**
     * Delegates straight to the provider, so the scope of the returned instance follows that
     * provider's binding.
     */
    override fun get(): ItemDeleter {
        return deleteTaskProvider.get()
    }
}
