/*
 * Adds authentication headers and a client time zone header to each request passing through this
 * OkHttp interceptor. intercept copies the request into a builder. addCommonHeadersMap fills a map
 * from AuthHeaderBuilder plus the offset string, then sets each entry with header(), which
 * replaces any same-named header, before the chain proceeds.
 */
package com.minonia.mobilecomponents.android.ixvavio

import app.http2.AuthHeaderBuilder

import java.util.TimeZone

import kotlin.math.abs

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class IxvaVioRequestInterceptor(private val requestHeaderBuilder: AuthHeaderBuilder) : Interceptor {

    private fun addCommonHeadersMap(builder: Request.Builder) {
        val map = mutableMapOf<String, String>()
        requestHeaderBuilder.addAuthHeaders(map, false)
        // Timezone header in the form GMT+h or GMT+h:m
        with(TimeZone.getDefault()) {

            // getOffset includes daylight saving at this instant, and integer division truncates
            // toward zero, so -19800 seconds gives hours -5 and minutes -30, written as GMT-5:30.
            val totalOffsetSeconds = getOffset(System.currentTimeMillis()) / 1000
            val hours = totalOffsetSeconds / 3600
            val minutes = (totalOffsetSeconds % 3600) / 60

            val base = if (hours >= 0) {
                "GMT+$hours"
            } else {
                "GMT$hours"
            }

            val offsetString = buildString {
                append(base)
                if (minutes != 0) {
                    append(":")
                    append(abs(minutes))
                }
            }
            map["X-Vault-Client-Timezone"] = offsetString
        }
        map.forEach { (k, v) ->
            builder.header(k, v)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        addCommonHeadersMap(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }
}
