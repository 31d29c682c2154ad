/*
 * Hands Dagger the launcher from the injected provider. The null check on the module runs after
 * get and does not change what is returned.
 */
package share3

import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h
import share2.ShareLauncher

class ShareServiceProvider(
    private val module: h,
    private val shareServiceProvider: Provider<ShareLauncher>
) : Factory<ShareLauncher> {

    override fun get(): ShareLauncher {
        val shareService = shareServiceProvider.get()
        Objects.requireNonNull(module)
        return shareService
    }
}
