package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoAccessTokenProvider
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoApiConfigFactory(
  private val module: b0_2,
  private val provider: Provider<ObtaZoAccessTokenProvider>,
) : Factory<Any> {
  /**
   * Returns the ObtaZoAccessTokenProvider unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val accessTokenPro = provider.get()
    return accessTokenPro
  }
}
