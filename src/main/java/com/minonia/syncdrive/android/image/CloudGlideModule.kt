/*
 * Glide app module that replaces three model loaders producing InputStream and chooses the default
 * bitmap decode format from the display width and the available memory. Glide calls
 * registerComponents and applyOptions while building its instance. The memory answer comes from
 * LowMemoryChecker, which caches it for the whole process.
 */
package com.minonia.syncdrive.android.image

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager
import app.glide.remote.RemoteImageLoader
import app.image2.ImageModelLoader
import app.image2.ImageStreamLoader
import app.image2.LoadRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.minonia.syncdrive.android.image.util.ImageUtils
import com.minonia.syncdrive.android.image.util.LowMemoryChecker
import java.io.InputStream
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

/**
 * Registers the image loaders and globally sets the value for the Bitmap decoding format,
 * depending on the display width and the available memory.
 */
class CloudGlideModule : AppGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // replace drops the loaders already registered for this model and data pair, so GlideUrl
        // streams are served only by this factory.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            RemoteImageLoader.RemoteImageLoaderFactory(context))
        registry.replace(LoadRequest::class.java, InputStream::class.java, ImageModelLoader.Factory(context))
        registry.replace(ImageUtils::class.java, InputStream::class.java, ImageStreamLoader.Factory())
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val lowMemoryChecker = LowMemoryChecker()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.getDefaultDisplay()
        val size: Point = Point()
        display.getSize(size)

        // The check is cached in a companion field, so only the first call queries
        // ActivityManager.
        val lowMemoryCache = lowMemoryChecker.isLowMemory(context)
        // Example: width 1080 with memory not low gives ARGB_8888, while width 720 with memory not
        // low matches neither branch and keeps Glide's own default.
        if (W2K < size.x && !lowMemoryCache) {
            builder.setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        } else if (lowMemoryCache) {
            // Low memory wins whatever the width, and RGB_565 uses 2 bytes per pixel instead of 4.
            builder.setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        }
    }
}

const val W2K = 960
