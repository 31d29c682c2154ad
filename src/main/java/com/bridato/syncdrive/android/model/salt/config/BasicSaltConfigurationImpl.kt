/*
 * Serializable media URL holder whose absolute-URL getter and setter read and write the public
 * mediaUrl property.
 */
package com.bridato.syncdrive.android.model.salt.config

import app.media.request.MediaUrlHolder
import java.io.Serializable

class BasicSaltConfigurationImpl(var mediaUrl: String?) : MediaUrlHolder(), Serializable {
    override fun getAbsMediaUrl(): String? = mediaUrl

    override fun setAbsMediaUrl(absMediaUrl: String?) {
        mediaUrl = absMediaUrl
    }
}
