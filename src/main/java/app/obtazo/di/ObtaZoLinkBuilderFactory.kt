package app.obtazo.di

import androidx.compose.ui.node.b0_2
import com.minonia.android.obtazo.sdk.ObtaZoSaltModuleWrapper
import com.minonia.salt.LinkBuilder
import com.minonia.salt.util.Log
import app.media.request.MediaUrlHolder
import dagger.internal.Factory
import javax.inject.Provider

class ObtaZoLinkBuilderFactory(
  private val module: b0_2,
  private val logProvider: Provider<Log>,
  private val basicConfigProvider: Provider<MediaUrlHolder>,
) : Factory<Any> {
  override fun get(): Any {
    val log = logProvider.get()
    val basicConfig = basicConfigProvider.get()
    // Each call builds a new LinkBuilder, wrapping the MediaUrlHolder in
    // ObtaZoSaltModuleWrapper and passing it with the log.
    val linkBuilder = LinkBuilder(log, ObtaZoSaltModuleWrapper(basicConfig))
    return linkBuilder
  }
}
