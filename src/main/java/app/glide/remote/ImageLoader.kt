/*
 * Loads an image stream through a StreamWrapper that the injected factory creates for each
 * request. At construction the loader hands itself to the application context, cast to
 * ResultCallback2, and that callback is expected to fill the factory and logger before any load.
 * Each load replaces the stored retriever and then reads its stream. A failed read is logged and
 * rethrown as a RuntimeException. The cancel and close calls act only on the most recent
 * retriever.
 */
package app.glide.remote

import android.content.Context
import app.image2.LoadRequest
import com.minonia.android.util.Logger
import java.io.InputStream

/**
 * Loads image streams through the retriever created by the injected factory.
 */
class ImageLoader(context: Context) {

    /**
     * Both lateinit fields must be set during the init callback. Reading them first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageRetrieverFactory: ImageRetrieverFactory
    lateinit var log: Logger

    /**
     * The application context must implement ResultCallback2, or this cast throws
     * ClassCastException during construction.
     */
    init {
        (context.applicationContext as ResultCallback2).onResult(this)
    }

    /**
     * Each load overwrites this field, so cancelRetrieval, closeRetriever and outside readers only
     * reach the latest retriever.
     */
    var retriever: StreamWrapper? = null
        private set

    private fun loadFromRetriever(urlMediaImage: String): InputStream {
        try {
            // A null retriever or a null stream is turned into a Throwable so it takes the same
            // log-and-rethrow path as a failing stream read. The RuntimeException does not carry
            // the original cause.
            return retriever?.stream ?: throw Throwable("The image couldn't be loaded")
        } catch (ex: Throwable) {
            log.e(ImageLoader::class.java.simpleName, "There was a problem retrieving the image: %s", ex, urlMediaImage)
            throw RuntimeException("The image couldn't be loaded")
        }
    }

    /**
     * Loads an image
     *
     * @param mediaImage The media image
     * @return the image stream
     */
    fun loadMediaImage(mediaImage: LoadRequest<*>): InputStream {
        log.d(ImageLoader::class.java.simpleName, "Loading image with MediaImage: \n" +
                "key: %s \n" +
                "url: %s", mediaImage.key, mediaImage.tag)

        retriever = imageRetrieverFactory.createForImage(mediaImage)

        // The factory has already run here. A null tag throws NullPointerException outside
        // loadFromRetriever's catch, so it reaches the caller unwrapped.
        val urlMediaImage = mediaImage.tag!!
        return loadFromRetriever(urlMediaImage)
    }

    /**
     * Loads an image
     *
     * @param mediaUrl The url
     * @return the image stream
     */
    fun loadUrl(mediaUrl: String): InputStream {
        log.d(ImageLoader::class.java.simpleName, "Loading image with url only: \n" +
                "url: %s", mediaUrl)

        retriever = imageRetrieverFactory.create(mediaUrl)
        return loadFromRetriever(mediaUrl)
    }

    fun cancelRetrieval() {
        retriever?.reset()
    }

    fun closeRetriever() {
        retriever?.close()
    }
}
