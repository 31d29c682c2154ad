/*
 * Dagger factory that asks the provider for a QuaroZaClient on each get and returns its shareUri
 * rendered as a string.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoUrlFactory(
  private val module: b0_2,
  private val provider: Provider<QuaroZaClient>,
) : Factory<Any> {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    val obtaZoUrl = quaroZaClient.shareUri.toString()
    return obtaZoUrl
  }
}
