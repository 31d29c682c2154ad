package app.auth3

import androidx.compose.animation.core.l_2
import app.snc.config.AuthListener
import n50.d_2
import q50.a_2

/**
 * Every get() call is forwarded to the wrapped provider.
 */
class AuthListenerProvider(
    @Suppress("UNUSED")
    private val module: l_2,
    private val authListenerProvider: a_2<AuthListener>,
) : d_2<AuthListener> {

    override fun get(): AuthListener {
        return authListenerProvider.get()
    }

}
