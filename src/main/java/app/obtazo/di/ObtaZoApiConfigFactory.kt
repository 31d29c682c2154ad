package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoAccessTokenProvider
import n50.d_2
import q50.a_2

class ObtaZoApiConfigFactory(
  private val module: b0_2,
  private val provider: a_2<ObtaZoAccessTokenProvider>,
) : d_2 {
  /**
   * Returns the ObtaZoAccessTokenProvider unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val accessTokenPro = provider.get()
    return accessTokenPro
  }
}
