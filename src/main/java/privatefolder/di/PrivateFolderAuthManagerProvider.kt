/*
 * Dagger factory that returns a PrivateFolderAuthorizationManager, typed as Any; the module is
 * kept only for a null check.
 */
package privatefolder.di

import androidx.compose.animation.core.l_2
import dagger.internal.Factory
import app.privatefolder.PrivateFolderAuthorizationManager
import javax.inject.Provider
import java.util.Objects

class PrivateFolderAuthManagerProvider(
    private val module: l_2,
    private val authManagerProvider: Provider<PrivateFolderAuthorizationManager>
) : Factory<Any> {
    override fun get(): Any {
        val module = this.module
        // Asks the provider on every get(), so whether the instance is shared depends on that
        // provider.
        val authManager = authManagerProvider.get()
        Objects.requireNonNull(module)
        return authManager
    }
}
