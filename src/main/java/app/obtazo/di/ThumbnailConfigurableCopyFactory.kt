package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig
import n50.d_2
import q50.a_2

class ThumbnailConfigurableCopyFactory(
  private val module: b0_2,
  private val provider: a_2<ThumbnailRequestConfig>,
) : d_2 {
  /**
   * Same binding as ThumbnailConfigurableFactory: returns the ThumbnailRequestConfig unchanged.
   */
  override fun get(): Any {
    val thumbnailRequestConfig = provider.get()
    return thumbnailRequestConfig
  }
}
