/*
 * Dagger factory exposing PrivateFolderModelImpl as Any; the module field serves only the null
 * check in get().
 */
package privatefolder.di

import androidx.compose.animation.core.l_2
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModelImpl
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class PrivateFolderModelProvider(
    private val module: l_2,
    private val modelProvider: Provider<PrivateFolderModelImpl>
) : Factory<Any> {
    override fun get(): Any {
        val module = this.module
        // Each get() asks the provider anew, so sharing of the model depends on the injected
        // provider.
        val model = modelProvider.get()
        Objects.requireNonNull(module)
        return model
    }
}
