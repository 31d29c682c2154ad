/*
 * Wraps OkHttp's extension functions for parsing a media type string and turning string content
 * into a request body.
 */
package com.minonia.mobilecomponents.android.ixvavio.helpers

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpInstantiator {
    fun parseMediaType(value: String): MediaType = value.toMediaType()

    fun createRequestBody(mediaType: MediaType?, content: String): RequestBody =
        content.toRequestBody(mediaType)
}
