/*
 * Dagger factory that builds a fresh header list on each get(). The list holds the injected
 * LorneTroHeader only when the feature checker reports the screenshot album enabled, and is empty
 * otherwise.
 */
package app.screenshots2

import androidx.compose.ui.layout.x_2
import app.screenshots3.LorneTroHeader
import apiconfig.FeatureChecker
import dagger.internal.Factory
import javax.inject.Provider

class ScreenshotsHeaderProvider(
    private val module: x_2,
    private val screenshotsHeaderProvider: Provider<LorneTroHeader>,
    private val featureManagerProvider: Provider<FeatureChecker>
) : Factory<Any>
{
    override fun get() : Any
    {
        // Both providers are resolved before the feature check, so the header is obtained even
        // when it goes unused.
        val lorneTroHeader = screenshotsHeaderProvider.get()
        val featureManager = featureManagerProvider.get()
        return ArrayList<LorneTroHeader>().apply {
            if (featureManager.isScreenshotAlbumEnabled()) add(lorneTroHeader)
        }
    }
}
