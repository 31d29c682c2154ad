package com.minonia.salt.configuration.modules

import app.media.request.MediaUrlHolder
import ixvavio.config.ContentRequest2
import java.io.Serializable

/**
 * Extends Serializable, so implementations must hold only serializable state.
 */
interface SaltModuleWrapper :
    Serializable {

    /**
     * ThumbnailRequestBuilder passes the content token as the id.
     */
    fun getThumbnailNetworkTask(id: String): ContentRequest2

    fun getPreviewNetworkTask(id: String): ContentRequest2

    fun getAudioNetworkTask(id: String): ContentRequest2

    fun getVideoMpeg4NetworkTask(id: String): ContentRequest2

    fun getBasicConfiguration(): MediaUrlHolder
}
