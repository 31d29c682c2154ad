package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import java.util.Objects
import n50.d_2
import q50.a_2

class ObtaZoConfigurationNameFactory(
  private val module: b0_2,
  private val provider: a_2<QuaroZaClient>,
) : d_2 {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    val defaultConfigurationName = quaroZaClient.configurationName()
    // A null name fails here with NullPointerException carrying this message, so consumers never
    // receive null.
    Objects.requireNonNull(
      defaultConfigurationName,
      "Cannot return null from a non-@Nullable @Provides method",
    )
    return defaultConfigurationName
  }
}
