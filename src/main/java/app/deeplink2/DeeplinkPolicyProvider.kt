/*
 * Adapts a Provider into a Dagger Factory: each get() delegates to policyProvider, so instance
 * reuse follows that provider's binding.
 */
package app.deeplink2

import androidx.compose.animation.core.g_2
import app.di.gallery.HowToBackUpDeepLinkHandler
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Provides the deeplink policy taken from [policyProvider].
 */
class DeeplinkPolicyProvider
constructor(
    private val deeplinkPolicyFactory: g_2,
    private val policyProvider: Provider<HowToBackUpDeepLinkHandler>,
) : Factory<HowToBackUpDeepLinkHandler> {

    override fun get(): HowToBackUpDeepLinkHandler {
        return policyProvider.get()
    }
}
