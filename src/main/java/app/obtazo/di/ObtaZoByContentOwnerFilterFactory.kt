package app.obtazo.di

import androidx.compose.ui.node.b0_2
import n50.d_2
import app.prefs.ContentOwnerFilterPrefs
import q50.a_2

class ObtaZoByContentOwnerFilterFactory(
  private val module: b0_2,
  private val provider: a_2<ContentOwnerFilterPrefs>,
) : d_2 {
  /**
   * Returns the ContentOwnerFilterPrefs unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val contentOwnerFilterPrefs = provider.get()
    return contentOwnerFilterPrefs
  }
}
