/*
 * Dagger factory whose get returns the wrapped provider's trash can API instance on each call.
 */
package app.trash

import analytics.GeniusModule
import com.minonia.android.trash.TrashCanApiImpl
import dagger.internal.Factory
import javax.inject.Provider

class TrashCanApiProvider constructor(
  private val module: GeniusModule,
  private val trashCanApiImplProvider: Provider<TrashCanApiImpl>,
) : Factory<TrashCanApiImpl> {

    override fun get(): TrashCanApiImpl = trashCanApiImplProvider.get()
}
