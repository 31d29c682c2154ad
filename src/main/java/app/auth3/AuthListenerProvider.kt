/*
 * Dagger Factory that yields an AuthListener by handing each get() call straight to the injected
 * Provider, so creation and scoping follow that provider.
 */
package app.auth3

import androidx.compose.animation.core.l_2
import app.snc.config.AuthListener
import dagger.internal.Factory
import javax.inject.Provider

class AuthListenerProvider(
    @Suppress("UNUSED")
    private val module: l_2,
    private val authListenerProvider: Provider<AuthListener>,
) : Factory<AuthListener> {

    override fun get(): AuthListener {
        return authListenerProvider.get()
    }

}
