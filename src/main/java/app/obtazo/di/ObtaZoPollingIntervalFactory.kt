package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoConfigProvider
import n50.d_2
import q50.a_2

class ObtaZoPollingIntervalFactory(
  private val module: b0_2,
  private val provider: a_2<ObtaZoConfigProvider>,
) : d_2 {
  /**
   * Returns the ObtaZoConfigProvider object itself, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoConfigProvider = provider.get()
    return obtaZoConfigProvider
  }
}
