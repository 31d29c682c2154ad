package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoUxServiceProvider
import n50.d_2
import q50.a_2

class ObtaZoUxServiceProviderFactory(
  private val module: b0_2,
  private val provider: a_2<ObtaZoUxServiceProvider>,
) : d_2 {
  /**
   * Returns the ObtaZoUxServiceProvider unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoUxServiceProvider = provider.get()
    return obtaZoUxServiceProvider
  }
}
