/*
 * Dagger factory that returns whatever the wrapped provider yields. dataModule only gets a null
 * check after the helper is obtained.
 */
package app.datahelper

import com.bridato.syncdrive.android.ui.nab.model.DefaultDataClassHelper
import data.DataModule
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class DefaultDataClassHelperProvider(private val dataModule: DataModule, private val helperProvider: Provider<DefaultDataClassHelper>) : Factory<DefaultDataClassHelper> {

    override fun get(): DefaultDataClassHelper {
        val helper = helperProvider.get()
        Objects.requireNonNull(dataModule)
        return helper
    }
}
