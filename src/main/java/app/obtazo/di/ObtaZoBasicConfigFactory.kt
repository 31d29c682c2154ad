/*
 * Dagger factory that gets a QuaroZaClient on each get call and returns it cast to MediaUrlHolder.
 * The client must implement MediaUrlHolder, or the cast throws.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import app.media.request.MediaUrlHolder
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoBasicConfigFactory(
  private val module: b0_2,
  private val provider: Provider<QuaroZaClient>,
) : Factory<Any> {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    return quaroZaClient as MediaUrlHolder
  }
}
