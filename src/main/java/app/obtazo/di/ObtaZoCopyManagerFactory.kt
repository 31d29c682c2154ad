package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoCopyManager
import n50.d_2
import q50.a_2

class ObtaZoCopyManagerFactory(
  private val module: b0_2,
  private val provider: a_2<ObtaZoCopyManager>,
) : d_2 {
  /**
   * Returns the ObtaZoCopyManager unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoCopyManager = provider.get()
    return obtaZoCopyManager
  }
}
