package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoMediaImageFactoryProvider(
  private val module: b0_2,
  private val provider: Provider<ObtaZoMediaImageFactory>,
) : Factory<Any> {
  /**
   * Returns the ObtaZoMediaImageFactory unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val mediaImageFactory = provider.get()
    return mediaImageFactory
  }
}
