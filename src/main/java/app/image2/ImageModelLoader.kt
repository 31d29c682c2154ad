/*
 * Lets Glide turn any LoadRequest model into an InputStream. The factory gives a new loader on
 * each build call, carrying its context, and each load passes the model, the requested size and
 * the context to a MediaImageDataFetcher.
 */
package app.image2

import android.content.Context
import app.glide.remote.MediaImageDataFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class ImageModelLoader<T : LoadRequest<*>>(private val context: Context) : ModelLoader<T, InputStream> {

    override fun handles(model: T): Boolean = true

    /**
     * The model itself is the LoadData source key, so its equals and hashCode decide which loads
     * Glide treats as the same.
     */
    override fun buildLoadData(model: T, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData<InputStream>(model, MediaImageDataFetcher(model, width, height, context))

    class Factory<T : LoadRequest<*>>(private val context: Context) : ModelLoaderFactory<T, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, InputStream> = ImageModelLoader(context)

        // The factory holds no resources, so there is nothing to release.
        override fun teardown() {}
    }
}
