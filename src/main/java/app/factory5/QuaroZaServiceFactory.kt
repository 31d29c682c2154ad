package app.factory5

import androidx.compose.ui.input.key.c_2
import app.description.factory.ShareServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

// Supplies the cloud share service obtained from its provider.
class QuaroZaServiceFactory(
    private val module: c_2,
    private val serviceProvider: Provider<ShareServiceImpl>
) : Factory<Any> {

    /**
     * Asks the provider again on every call and returns the result typed as Any.
     */
    override fun get(): Any {
        val service = serviceProvider.get()
        return service
    }
}
