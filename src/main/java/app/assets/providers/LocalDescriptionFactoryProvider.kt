package app.assets.providers

import app.localdescription.LocalDescriptionFactoryImpl
import n50.d_2
import q50.a_2
import java.util.Objects
import kotlinx.coroutines.channels.h

class LocalDescriptionFactoryProvider(module: h, localDescriptionFactory: a_2<LocalDescriptionFactoryImpl>) : d_2<LocalDescriptionFactoryImpl> {

    private val module: h = module
    private val localDescriptionFactory: a_2<LocalDescriptionFactoryImpl> = localDescriptionFactory

    /**
     * The instance is fetched first, then a null module throws NullPointerException. The fetched
     * instance is returned unchanged.
     */
    override fun get(): LocalDescriptionFactoryImpl {
        val localDescriptionFactoryImpl: LocalDescriptionFactoryImpl = localDescriptionFactory.get()
        Objects.requireNonNull(module)
        return localDescriptionFactoryImpl
    }
}
