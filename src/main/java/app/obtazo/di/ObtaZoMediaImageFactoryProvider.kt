package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory
import n50.d_2
import q50.a_2

class ObtaZoMediaImageFactoryProvider(
  private val module: b0_2,
  private val provider: a_2<ObtaZoMediaImageFactory>,
) : d_2 {
  /**
   * Returns the ObtaZoMediaImageFactory unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val mediaImageFactory = provider.get()
    return mediaImageFactory
  }
}
