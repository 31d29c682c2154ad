package app.image2

import android.content.Context
import app.glide.remote.MediaImageDataFetcher
import app.cachekey.e_2
import m3.m_2
import m3.n_2
import m3.q_2
import java.io.InputStream

class ImageModelLoader<T : LoadRequest<*>>(private val context: Context) : m_2<T, InputStream> {

    /**
     * Accepts every model of type T.
     */
    override fun a(model: T): Boolean = true

    override fun b(model: T, width: Int, height: Int, options: e_2): m_2.a_2<InputStream> =
            m_2.a_2<InputStream>(model, MediaImageDataFetcher(model, width, height, context))

    class Factory<T : LoadRequest<*>>(private val context: Context) : n_2<T, InputStream> {
        // multiFactory is not used; the loader needs only the context.
        override fun b(multiFactory: q_2): m_2<T, InputStream> = ImageModelLoader(context)
    }
}
