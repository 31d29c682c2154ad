/*
 * Dagger factory that delegates to the injected provider for an AnalyticsEventRegistrar and checks
 * handle for null on each get().
 */
package app.analytics3

import java.util.Objects
import kotlinx.coroutines.channels.h

class ManagerProvider(
    private val handle: h,
    private val provider: javax.inject.Provider<AnalyticsEventRegistrar>
) : dagger.internal.Factory<AnalyticsEventRegistrar> {
    override fun get(): AnalyticsEventRegistrar =
        provider.get().also {
            assisted(handle)
        }

    /**
     * Throws NullPointerException when handle is null; get() ignores the returned value.
     */
    private fun assisted(handle: h): h =
        Objects.requireNonNull<h>(handle)
}
