package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.features.obtazo.ObtaZoCopyManager
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoCopyManagerFactory(
  private val module: b0_2,
  private val provider: Provider<ObtaZoCopyManager>,
) : Factory<Any> {
  /**
   * Returns the ObtaZoCopyManager unchanged, asking the provider on every call.
   */
  override fun get(): Any {
    val obtaZoCopyManager = provider.get()
    return obtaZoCopyManager
  }
}
