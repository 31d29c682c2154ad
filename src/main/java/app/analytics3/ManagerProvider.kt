package app.analytics3

import java.util.Objects
import kotlinx.coroutines.channels.h

class ManagerProvider(
    private val handle: h,
    private val provider: q50.a_2<AnalyticsEventRegistrar>
) : n50.d_2 {
    /**
     * The instance is fetched before the handle check, so get() on the provider runs even when the
     * check throws.
     */
    override fun get(): AnalyticsEventRegistrar =
        provider.get().also {
            assisted(handle)
        }

    private fun assisted(handle: h): h =
        Objects.requireNonNull<h>(handle)
}
