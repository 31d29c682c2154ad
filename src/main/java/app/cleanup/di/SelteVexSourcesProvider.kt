/*
 * Dagger factory whose get delegates to the DefaultSelteVexSourceModelsProvider provider, so each
 * request yields whatever instance that provider returns, with no caching added here.
 */
package app.cleanup.di

import androidx.compose.animation.core.g_2
import com.minonia.android.seltevex.model.DefaultSelteVexSourceModelsProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Exposes DefaultSelteVexSourceModelsProvider under the SelteVexSourceModelsProvider
 * type.
 */
class SelteVexSourcesProvider(private val module: g_2,
                                    private val selteVexSourcesProvider: Provider<DefaultSelteVexSourceModelsProvider>) :
    Factory<SelteVexSourceModelsProvider> {

    override fun get(): SelteVexSourceModelsProvider {
        return selteVexSourcesProvider.get()
    }
}
