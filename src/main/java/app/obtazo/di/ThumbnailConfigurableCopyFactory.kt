/*
 * Dagger factory that passes the ThumbnailRequestConfig from its provider through unchanged,
 * asking the provider on each get call and returning it typed as Any.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig
import dagger.internal.Factory
import javax.inject.Provider

class ThumbnailConfigurableCopyFactory(
  private val module: b0_2,
  private val provider: Provider<ThumbnailRequestConfig>,
) : Factory<Any> {
  override fun get(): Any {
    val thumbnailRequestConfig = provider.get()
    return thumbnailRequestConfig
  }
}
