/*
 * Dagger factory that supplies the client's shareId as the configuration id, asking the provider
 * for a QuaroZaClient on each get.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoConfigurationIdFactory(
  private val module: b0_2,
  private val provider: Provider<QuaroZaClient>,
) : Factory<Any> {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    val defaultConfigurationId = quaroZaClient.shareId
    // A null shareId throws NullPointerException here instead of being injected.
    Objects.requireNonNull(defaultConfigurationId, "Cannot return null from a non-@Nullable @Provides method")
    return defaultConfigurationId
  }
}
