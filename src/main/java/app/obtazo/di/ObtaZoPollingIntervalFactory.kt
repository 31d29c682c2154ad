package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoConfigProvider
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoPollingIntervalFactory(
  private val module: b0_2,
  private val provider: Provider<ObtaZoConfigProvider>,
) : Factory<Any> {
  /**
   * Returns the ObtaZoConfigProvider object itself, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoConfigProvider = provider.get()
    return obtaZoConfigProvider
  }
}
