package pwa.bridge

import app.auth7.AccessTokenProvider
import com.google.gson.Gson
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaModel
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView
import javax.inject.Provider

/**
 * Creates the JavaScript bridge of a PWA screen. The shared dependencies are fetched from their
 * providers each time a bridge is created.
 */
class PwaSettings(
    private val loggerProvider: Provider<Logger>,
    private val gsonProvider: Provider<Gson>,
    private val accessTokenProvider: Provider<AccessTokenProvider>
) {

    fun createJavascriptInterface(pwaView: PwaView, pwaModel: PwaModel): PwaJsBridge =
        PwaJsBridge(loggerProvider.get(), gsonProvider.get(), accessTokenProvider.get(), pwaView, pwaModel)
}
