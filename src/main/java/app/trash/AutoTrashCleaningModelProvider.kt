/*
 * Dagger factory for the auto trash cleaning model. Each get call delegates to the wrapped
 * provider, so scoping and instance reuse depend on that provider.
 */
package app.trash

import analytics.GeniusModule
import com.minonia.android.trash.model.AutoTrashCleaningModelImpl
import dagger.internal.Factory
import javax.inject.Provider

class AutoTrashCleaningModelProvider constructor(
  private val module: GeniusModule,
  private val autoTrashCleaningModelImplProvider: Provider<AutoTrashCleaningModelImpl>,
) : Factory<AutoTrashCleaningModelImpl> {

    override fun get(): AutoTrashCleaningModelImpl =
      autoTrashCleaningModelImplProvider.get()
}
