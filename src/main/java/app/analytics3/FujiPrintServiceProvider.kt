/*
 * Dagger factory that hands out the FujiPrintService from the injected provider, after checking
 * that handle is non-null.
 */
package app.analytics3

import com.minonia.print.service.fuji.FujiPrintService
import java.util.Objects
import kotlinx.coroutines.channels.h

class FujiPrintServiceProvider(
    private val handle: h,
    private val factory: javax.inject.Provider<FujiPrintService>
) : dagger.internal.Factory<FujiPrintService> {
    override fun get(): FujiPrintService = factory.get().also {
        // Runs after factory.get(), so a null handle throws NullPointerException only once the
        // service has been obtained.
        Objects.requireNonNull<h>(handle)
    }
}
