/*
 * Builds network requests for thumbnails, previews, audio and MPEG-4 video from a content token,
 * each wrapping the shared MediaUrlHolder in a new BaseUrlAdapter. The holder sits in a companion
 * field, so it is shared by every instance, and the most recently constructed wrapper's
 * configuration applies to all of them.
 */
package com.minonia.android.obtazo.sdk

import com.minonia.salt.Thumbnail
import com.minonia.salt.configuration.modules.SaltModuleWrapper
import ixvavio.config.ContentRequest
import app.media.request.AlternateRequest
import app.media.request.BaseUrlAdapter
import app.media.request.MediaUrlHolder
import app.media.request.ThumbnailRequest
import recipe.Recipe2

class ObtaZoSaltModuleWrapper(configuration: MediaUrlHolder) : SaltModuleWrapper {

    companion object {
        /**
         * lateinit, so reading it before any instance is constructed throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var basicConfigModule: MediaUrlHolder
    }

    init {
        basicConfigModule = configuration
    }

    override fun getThumbnailNetworkTask(contentToken: String): ContentRequest {
        return ThumbnailRequest(contentToken, Thumbnail(), BaseUrlAdapter(basicConfigModule))
    }

    override fun getAudioNetworkTask(contentToken: String): ContentRequest {
        return AlternateRequest(
            contentToken,
            Recipe2.AUDIO,
            BaseUrlAdapter(basicConfigModule)
        )
    }

    override fun getVideoMpeg4NetworkTask(contentToken: String): ContentRequest {
        return AlternateRequest(
            contentToken,
            Recipe2.VIDEO_MPEG4,
            BaseUrlAdapter(basicConfigModule)
        )
    }

    override fun getPreviewNetworkTask(contentToken: String): ContentRequest {
        // Preview requests are built exactly like thumbnail requests, with a new Thumbnail each
        // time.
        return ThumbnailRequest(contentToken, Thumbnail(), BaseUrlAdapter(basicConfigModule))
    }

    override fun getBasicConfiguration(): MediaUrlHolder {
        return basicConfigModule
    }
}
