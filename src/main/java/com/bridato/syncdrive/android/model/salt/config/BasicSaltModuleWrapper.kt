/*
 * Builds content requests for thumbnails, audio, MPEG-4 video and previews from a content token,
 * each resolving its base URL through the configured media URL holder. The holder is stored in the
 * companion object, so all instances share it and each new construction replaces the holder that
 * earlier instances also use.
 */
package com.bridato.syncdrive.android.model.salt.config

import app.media.request.AlternateRequest
import app.media.request.BaseUrlAdapter
import app.media.request.MediaUrlHolder
import app.media.request.ThumbnailRequest
import recipe.Recipe2
import recipe.RecipeByName
import com.minonia.salt.Thumbnail
import com.minonia.salt.configuration.modules.SaltModuleWrapper
import ixvavio.config.ContentRequest

class BasicSaltModuleWrapper(configuration: MediaUrlHolder, val recipeName: String?) : SaltModuleWrapper  {
    override fun getBasicConfiguration(): MediaUrlHolder {
        return basicConfigModule
    }

    override fun getThumbnailNetworkTask(contentToken: String): ContentRequest {
        // With a recipe name, thumbnails use an alternate request for that named recipe; a null
        // name gives a plain thumbnail request, the same as previews.
        return recipeName?.let { AlternateRequest(contentToken, RecipeByName(it),  BaseUrlAdapter(basicConfigModule))}
        ?: ThumbnailRequest(contentToken, Thumbnail(), BaseUrlAdapter(basicConfigModule))
    }

    override fun getAudioNetworkTask(contentToken: String): ContentRequest {
        return AlternateRequest(contentToken, Recipe2.AUDIO, BaseUrlAdapter(basicConfigModule) )
    }

    override fun getVideoMpeg4NetworkTask(contentToken: String): ContentRequest {
        return AlternateRequest(contentToken, Recipe2.VIDEO_MPEG4, BaseUrlAdapter(basicConfigModule))
    }

    override fun getPreviewNetworkTask(contentToken: String): ContentRequest {
        return ThumbnailRequest(contentToken, Thumbnail(), BaseUrlAdapter(basicConfigModule))
    }

    init {
        Companion.basicConfigModule = configuration
    }

    companion object {
        private lateinit var basicConfigModule: MediaUrlHolder
    }
}
