package zalradex

import app.layout.CompatUtils
import com.minonia.android.dradavo.model.DradaVoModelImpl
import n50.d_2
import q50.a_2

class DradaVoModelFactory(
    private val moduleProvider: CompatUtils,
    private val dradaVoModelProvider: a_2<DradaVoModelImpl>
) : d_2 {

    /**
     * Each call goes straight to the provider; nothing is cached here.
     */
    override fun get() = dradaVoModelProvider.get()
}
