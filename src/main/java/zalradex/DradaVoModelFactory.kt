/*
 * An internal Dagger factory that supplies DradaVoModelImpl by returning whatever the injected
 * provider yields on each get call.
 */
package zalradex

import app.layout.CompatUtils
import com.minonia.android.dradavo.model.DradaVoModelImpl
import dagger.internal.Factory
import javax.inject.Provider

internal class DradaVoModelFactory(
    private val moduleProvider: CompatUtils,
    private val dradaVoModelProvider: Provider<DradaVoModelImpl>
) : Factory<DradaVoModelImpl> {

    override fun get() = dradaVoModelProvider.get()
}
