/*
 * Implements Dagger's Factory by forwarding each get() call to the injected smartScanEmptyImpl
 * provider.
 */
package app.search.smartscan

import androidx.compose.ui.input.key.c_2
import app.activity.EmptyActivityCallback
import dagger.internal.Factory
import javax.inject.Provider

class SmartScanEmptyProvider(
    private val `owner`: c_2?,
    private val smartScanEmptyImpl: Provider<EmptyActivityCallback>,
) : Factory<EmptyActivityCallback> {
    /**
     * Nothing is cached here, so each call returns whatever the wrapped provider yields.
     */
    override fun `get`(): EmptyActivityCallback? {
        return smartScanEmptyImpl.`get`()
    }
}
