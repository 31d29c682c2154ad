/*
 * A Glide bitmap transformation that scales a bitmap to cover the requested output size and then
 * crops it to that size, keeping a known face rectangle in view. The face rectangle is given in
 * the coordinates of an image originalWidth by originalHeight. Crop offsets are computed along the
 * axis that overflows the output. The cache key is built from the key id, face rectangle and
 * original size, and it drives equality, hashing and Glide's disk cache key together.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.minonia.android.util.Logger
import app.drawable.DrawableBitmapConverter
import java.security.MessageDigest
import kotlin.math.roundToInt

class FaceCropTransformation(private val logger: Logger, private val bitMapUtils: DrawableBitmapConverter, private val cacheKeyId: Int, private val originalWidth: Int, private val originalHeight: Int, private val faceCoordinate: Rect) : BitmapTransformation() {

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Any zero dimension skips the transformation, which also avoids dividing by zero below.
        if (faceCoordinate.width() != 0 && faceCoordinate.height() != 0 && originalWidth != 0 && originalHeight != 0 && toTransform.width != 0 && toTransform.height != 0) {
            val scaleX = outWidth.toFloat() / toTransform.width
            val faceScaleX = outWidth.toFloat() / originalWidth
            val scaleY = outHeight.toFloat() / toTransform.height
            val faceScaleY = outHeight.toFloat() / originalHeight
            logger.d(TAG, "transform, width = $outWidth, " + "height = $outHeight, " + "originalWidth = $originalWidth, " + "originalHeight = $originalHeight, " + "bitmap.width = ${toTransform.width}, " + "bitmap.height = ${toTransform.height}")
            logger.d(TAG, "transform, face = $faceCoordinate")
            logger.d(TAG, "transform, scaleX = $scaleX, " + "faceScaleX = $faceScaleX, " + "scaleY = $scaleY, " + "faceScaleY = $faceScaleY")
            // Equal scales mean the aspect ratios match, and the bitmap is returned as is; for
            // example a 400x200 bitmap into 100x100 gives scaleX 0.25 and scaleY 0.5.
            if (scaleX != scaleY) {
                // Scale so the bitmap covers the target size, then crop around the face center.
                val scale = maxOf(scaleX, scaleY)
                // The face rectangle is scaled from original-image coordinates by the larger ratio
                // of output size to original size; in the 400x200 example, scale 0.5 gives a
                // 200x100 bitmap cropped horizontally.
                val faceScale = maxOf(faceScaleX, faceScaleY)
                val width = toTransform.width * scale
                val height = toTransform.height * scale
                var left = 0f
                var top = 0f
                if (scaleX < scaleY) {
                    val faceCenterX = faceCoordinate.exactCenterX() * faceScale
                    // A face in the left half gives left 0 while its center is within the first
                    // outWidth pixels, and a face near the right edge aligns the window to the
                    // right edge. Otherwise the window is centered on the face.
                    // For example, width 300, outWidth 200 and faceCenterX 220 give 80 <= 100, so
                    // left is 100.
                    if (faceCenterX <= width / 2) {
                        left = if (faceCenterX <= outWidth) 0f else faceCenterX - outWidth / 2f
                    } else if (width - faceCenterX <= outWidth / 2) {
                        left = (width - outWidth).coerceAtLeast(0f)
                    } else {
                        left = (faceCenterX - outWidth / 2).coerceAtLeast(0f)
                    }
                } else {
                    // Same three cases as the horizontal branch, applied to the vertical offset.
                    val faceCenterY = faceCoordinate.exactCenterY() * faceScale
                    if (faceCenterY <= height / 2) {
                        top = if (faceCenterY <= outHeight) 0f else faceCenterY - outHeight / 2f
                    } else if (height - faceCenterY <= outHeight / 2f) {
                        top = (height - outHeight).coerceAtLeast(0f)
                    } else {
                        top = (faceCenterY - outHeight / 2f).coerceAtLeast(0f)
                    }
                }
                logger.d(TAG, "transform, createScaledBitmap, " + "faceCenterX = ${faceCoordinate.exactCenterX() * faceScale}, " + "faceCenterY = ${faceCoordinate.exactCenterY() * faceScale}, " + "left = $left, " + "top = $top")
                logger.d(TAG, "transform, createScaledBitmap, " + "width = $width, " + "height = $height")
                logger.d(TAG, "transform, createBitmap, " + "left = $left, " + "top = $top, " + "width = $outWidth, " + "height = $outHeight")
                // The offsets are truncated to whole pixels, and the crop window is exactly
                // outWidth by outHeight inside the scaled bitmap.
                val scaledBitmap = Bitmap.createScaledBitmap(toTransform, width.roundToInt(), height.roundToInt(), false)
                val finalBitmap = Bitmap.createBitmap(scaledBitmap, left.toInt(), top.toInt(), outWidth, outHeight)
                return finalBitmap
            }
        }
        // Also reached when any dimension is zero.
        return toTransform
    }

    /**
     * Two instances with the same key id, face rectangle and original size produce the same key,
     * whatever bitmap or output size they process.
     */
    fun buildCacheKey(): String = FaceCropTransformation::class.java.name + "key=" + cacheKeyId + "width=" + faceCoordinate.width() + "height=" + faceCoordinate.height() + "x=" + faceCoordinate.left + "y=" + faceCoordinate.top + "originalWidth=" + originalWidth + "originalHeight=" + originalHeight

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Glide's Key contract needs this digest to agree with equals and hashCode, which all use
        // the same string.
        messageDigest.update(buildCacheKey().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        var isEq = false
        if (other is FaceCropTransformation) {
            isEq = buildCacheKey() == other.buildCacheKey()
        }
        return isEq
    }

    override fun hashCode(): Int = buildCacheKey().hashCode()

    companion object {
        private val TAG = FaceCropTransformation::class.java.simpleName + " - "
    }
}
