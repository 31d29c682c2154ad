package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import app.media.request.MediaUrlHolder
import n50.d_2
import q50.a_2

class ObtaZoBasicConfigFactory(
  private val module: b0_2,
  private val provider: a_2<QuaroZaClient>,
) : d_2 {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    // The client must also be a MediaUrlHolder, or this cast throws ClassCastException.
    return quaroZaClient as MediaUrlHolder
  }
}
