/*
 * Dagger factory for the trash can API. get delegates each call to the wrapped provider, which
 * decides whether instances are shared.
 */
package app.trash

import androidx.compose.foundation.lazy.layout.d_2
import com.minonia.android.trash.TrashCanApiImpl
import dagger.internal.Factory
import javax.inject.Provider

class TrashCanApiLazyProvider constructor(
  private val lazyLayout: d_2,
  private val trashCanApiProvider: Provider<TrashCanApiImpl>,
) : Factory<TrashCanApiImpl> {

    override fun get(): TrashCanApiImpl = trashCanApiProvider.get()
}
