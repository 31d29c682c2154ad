/*
 * Dagger factory whose get asks the provider for ContentOwnerFilterPrefs on every call and returns
 * that object unchanged, typed as Any.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import dagger.internal.Factory
import app.prefs.ContentOwnerFilterPrefs
import javax.inject.Provider

class ObtaZoByContentOwnerFilterFactory(
  private val module: b0_2,
  private val provider: Provider<ContentOwnerFilterPrefs>,
) : Factory<Any> {
  override fun get(): Any {
    val contentOwnerFilterPrefs = provider.get()
    return contentOwnerFilterPrefs
  }
}
