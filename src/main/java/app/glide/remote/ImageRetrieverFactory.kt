/*
 * Creates a StreamWrapper either from a load request or from a bare URL.
 */
package app.glide.remote

import app.image2.LoadRequest

interface ImageRetrieverFactory {

    fun <T : LoadRequest<*>> createForImage(mediaImage: T): StreamWrapper

    fun create(mediaUrl: String): StreamWrapper
}
