/*
 * Contract mapping an id to a ContentRequest for thumbnail, preview, audio or MPEG-4 video, plus a
 * base MediaUrlHolder; it extends Serializable.
 */
package com.minonia.salt.configuration.modules

import app.media.request.MediaUrlHolder
import ixvavio.config.ContentRequest
import java.io.Serializable

interface SaltModuleWrapper :
    Serializable {

    fun getThumbnailNetworkTask(id: String): ContentRequest

    fun getPreviewNetworkTask(id: String): ContentRequest

    fun getAudioNetworkTask(id: String): ContentRequest

    fun getVideoMpeg4NetworkTask(id: String): ContentRequest

    fun getBasicConfiguration(): MediaUrlHolder
}
