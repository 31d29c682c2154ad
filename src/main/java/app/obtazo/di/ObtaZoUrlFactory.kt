package app.obtazo.di

import androidx.compose.ui.node.b0_2
import quaroza.QuaroZaClient
import n50.d_2
import q50.a_2

class ObtaZoUrlFactory(
  private val module: b0_2,
  private val provider: a_2<QuaroZaClient>,
) : d_2 {
  override fun get(): Any {
    val quaroZaClient = provider.get()
    // Supplies the family share URL as a String, converted with toString().
    val obtaZoUrl = quaroZaClient.getObtaZoUrl().toString()
    return obtaZoUrl
  }
}
