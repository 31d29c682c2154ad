/*
 * Glide bitmap transformation that crops to a rectangle given in the coordinates of an image of
 * originalWidth by originalHeight, scaling that rectangle to the decoded bitmap's real size.
 * keyString joins every constructor value except bitMapUtils, and equals, hashCode and
 * updateDiskCacheKey all derive from it, so transformations built with the same values share cache
 * entries.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import app.drawable.DrawableBitmapConverter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * RectCropTransformation
 * <br></br>
 * Its scope is for cropping the image according to the x,y coordinates of the given rectangle
 * <br></br>
 *
 */
class RectCropTransformation(private val bitMapUtils: DrawableBitmapConverter, private val key: Int, private val originalWidth: Int, private val originalHeight: Int, private val coordinate: Rect) : BitmapTransformation() {

    val keyString: String
        get() = (RectCropTransformation::class.java.name + "key=" + key
                + "width=" + coordinate.width() + "height=" + coordinate.height()
                + "x=" + coordinate.left + "y=" + coordinate.top
                + "originalWidth=" + originalWidth + "originalHeight=" + originalHeight)

    override fun equals(o: Any?): Boolean {
        return if (o is RectCropTransformation) {
            keyString == o.keyString
        } else false
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // If any of these values is zero, the input is returned uncropped, which avoids both a
        // division by zero and a zero-size bitmap.
        if (coordinate.width() != 0 && coordinate.height() != 0 &&
            originalWidth != 0 && originalHeight != 0) {
            // Example: original 2000x1000, rect left 500, top 250, width 1000, height 500, decoded
            // 400x200, gives x=100, y=50, width 200, height 100. Each value is truncated by toInt.
            val croppedBitmap = Bitmap.createBitmap(toTransform,
                    coordinate.left.toFloat().div(originalWidth.toFloat()).times(toTransform.width.toFloat()).toInt(),
                    coordinate.top.toFloat().div(originalHeight.toFloat()).times(toTransform.height.toFloat()).toInt(),
                    coordinate.width().toFloat().div(originalWidth.toFloat()).times(toTransform.width.toFloat()).toInt(),
                    coordinate.height().toFloat().div(originalHeight.toFloat()).times(toTransform.height.toFloat()).toInt())


            return croppedBitmap
        }
        return toTransform
    }

    /**
     * Update the image disk key
     * @param messageDigest to use to update persist cache
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Key.CHARSET is UTF-8, so equal keyStrings always add the same bytes to the digest.
        messageDigest.update(keyString.toByteArray(Key.CHARSET))
    }

    //Overrides the hashCode for special transformation (per key)
    override fun hashCode(): Int {
        return keyString.hashCode()
    }

}
