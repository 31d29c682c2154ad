/*
 * Dagger factory with Kotlin internal visibility that passes an ObtaZoUxServiceProvider through to
 * its consumers, typed as Any, without changing it.
 */
package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoUxServiceProvider
import dagger.internal.Factory
import javax.inject.Provider

internal class ObtaZoUxServiceProviderFactory(
  private val module: b0_2,
  private val provider: Provider<ObtaZoUxServiceProvider>,
) : Factory<Any> {
  /**
   * Returns the ObtaZoUxServiceProvider unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoUxServiceProvider = provider.get()
    return obtaZoUxServiceProvider
  }
}
