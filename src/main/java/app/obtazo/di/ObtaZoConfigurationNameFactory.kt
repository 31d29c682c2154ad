/*
 * Dagger factory that supplies the client's shareMessage as the configuration name, asking the
 * provider for a QuaroZaClient on each get call.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoConfigurationNameFactory(
  private val module: b0_2,
  private val provider: Provider<QuaroZaClient>,
) : Factory<Any> {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    val defaultConfigurationName = quaroZaClient.shareMessage
    // A null shareMessage fails here with a NullPointerException that carries this message,
    // instead of failing later where the value is injected.
    Objects.requireNonNull(
      defaultConfigurationName,
      "Cannot return null from a non-@Nullable @Provides method",
    )
    return defaultConfigurationName
  }
}
