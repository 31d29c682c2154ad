/*
 * Extends the hero image loader so that, when a feature flag is on, remote hero images are loaded
 * at view size and cropped around detected faces. loadThumbnail hands a BitmapLoadedCallback to
 * the image manager, and after face detection that callback calls cropToFaces with the face
 * rectangles. cropToFaces merges all rectangles into one bounding box and cuts a window of the
 * view's width and height from the bitmap, kept inside the bitmap's edges. A debug property can
 * draw the detected faces onto the bitmap. With the flag off, loading goes through the same
 * thumbnail call as the base class.
 */
package com.minonia.android.features.flashbacks

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.drawable.DrawableBitmapConverter
import apiconfig.ConfigProperties
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.gallery.StoryDescriptionHelper
import app.image.ImageLoader
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * Used to load the Hero Image using ML Kit's Face Detection Library to crop it around
 * the detected faces.
 */
class HeroImageMlKitLoader(
    log: Logger,
    resources: Resources,
    apiConfigManager: SncConfigManager,
    storyVisitorUtil: StoryDescriptionHelper,
    imageManager: ImageLoader,
    fileContentMapper: FileContentMapper,
    thumbnailLoader: ThumbnailLoader,
    private val bitMapUtils: DrawableBitmapConverter,
    private val featureManager: FeatureChecker,
    private val debugProperties: ConfigProperties
) : HeroImageLoader(
    log,
    resources,
    apiConfigManager,
    storyVisitorUtil,
    imageManager,
    fileContentMapper,
    thumbnailLoader
) {

    override fun loadThumbnail(
            context: Context,
            item: DescriptionItem?,
            view: ImageView?,
            progressBar: ProgressBar?
    ) {
        if (featureManager.isFeatureEnabled("mlkitHeroFaceDetection")) {
            try {
                if (item != null && view != null) {
                    // The target size is the full screen width by the hero layout height, so the
                    // loaded bitmap and the later crop use the same view size.
                    val width = resources.displayMetrics.widthPixels
                    val height = resources.getDimensionPixelSize(R.dimen.hero_image_Layout_height)
                    imageManager.loadWithListener(
                            context,
                            item.toCloudPreviewPhoto(context, fileContentMapper),
                            BitmapLoadedCallback(this, width, height, progressBar, view),
                            width,
                            height
                    )
                }
            } catch (e: Exception) {
                // Any exception while building the preview photo or starting the load hides the
                // progress bar, so the spinner does not stay visible after a failed start.
                progressBar?.visibility = View.GONE
                log.e(LOG_TAG, "The DescriptionItem could not be parsed to MediaImage", e)
            }
        } else {
            thumbnailLoader.loadWithCallback(item!!, 1,
                    BitmapCompletionCallback(this, view, progressBar)
            )
        }
    }

    /**
     * Crops the bitmap to a region of the view's size around the bounding box of the detected faces.
     * @param list face rectangles in the pixel coordinates of the bitmap
     * @param bitmap the bitmap to crop
     * @return the cropped bitmap, or the original one when no crop is possible.
     */
    fun cropToFaces(list: List<Rect>, bitmap: Bitmap, width: Int, height: Int): Bitmap {
        this.log.d(LOG_TAG, "processRects(), list: %s", list)
        this.log.d(LOG_TAG, "processRects(), width: %d, height: %d", width, height)
        this.log.d(
            LOG_TAG, "processRects(), bitmap.width: %d, bitmap.height: %d", bitmap.width,
            bitmap.height
        )

        val startTime = System.currentTimeMillis()
        // No faces, as after a detection failure, means the bitmap is returned uncropped.
        if (list.isEmpty()) {
            this.log.d(
                LOG_TAG, "processRects(), return original, time: %dms", System.currentTimeMillis()
                        - startTime
            )
            return bitmap
        }

        val centerRect = false

        // When this debug property is set, face outlines are drawn straight onto the source bitmap
        // before cropping, so they show in the displayed image.
        val showDetectedFaces = debugProperties.getBoolean(
            "showHeroDetectedFaces",
            false
        )
        val paint: Paint?
        val canvas: Canvas?
        if (showDetectedFaces) {
            paint = Paint()
            paint.strokeWidth = 6f
            paint.color = Color.RED
            paint.style = Paint.Style.STROKE
            canvas = Canvas(bitmap)
        } else {
            paint = null
            canvas = null
        }
        // Starts as an inverted rectangle, so the first face sets left and top, and each face then
        // widens it to the union of all boxes. For example, (100,50,300,250) and (800,80,1200,200)
        // merge to (100,50,1200,250). Right and bottom start at 0, so a union lying wholly at
        // negative coordinates has no positive size.
        val currentRect = Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0)
        list.forEach {
            if (showDetectedFaces && paint != null && canvas != null) {
                canvas.drawRoundRect(
                    it.left.toFloat(),
                    it.top.toFloat(),
                    it.right.toFloat(),
                    it.bottom.toFloat(),
                    2f,
                    2f,
                    paint
                )
            }
            if (it.left < currentRect.left) {
                currentRect.left = it.left
            }
            if (it.top < currentRect.top) {
                currentRect.top = it.top
            }
            if (it.bottom > currentRect.bottom) {
                currentRect.bottom = it.bottom
            }
            if (it.right > currentRect.right) {
                currentRect.right = it.right
            }
        }

        this.log.d(
            LOG_TAG, "processRects(), return transformed, time: %dms",
            System.currentTimeMillis() - startTime
        )
        this.log.d(
            LOG_TAG,
            "transform(), width = $width, height = $height, rect = $currentRect, centerRect: $centerRect"
        )
        // The original is returned when the merged box or the bitmap has no size.
        if (currentRect.width() <= 0 || currentRect.height() <= 0
            || bitmap.width <= 0 || bitmap.height <= 0
        ) {
            this.log.d(LOG_TAG, "transform(), return original")
            return bitmap
        } else {
            var top = currentRect.top
            this.log.d(LOG_TAG, "transform(), top: %d", top)

            if (top < 0) {
                // e.g: top = -10 -> crop from 0
                top = 0
            }

            this.log.d(LOG_TAG, "transform(), cropping top: %d", top)
            // When the bitmap is shorter than the view height minus the face top, the fit is
            // rechecked against the unclamped face top, and the original is returned if it still
            // does not fit.
            if (bitmap.height < height - top) {
                this.log.d(
                    LOG_TAG,
                    "transform(), can't crop with calculated top: %d, as image.height: %d is smaller then view.height: %d - top: %d",
                    top, bitmap.height, height, top
                )

                if (bitmap.height < height - currentRect.top) {
                    this.log.d(
                        LOG_TAG,
                        "transform(), can't crop with calculated faceCoordinate.top: %d, as image.height: %d is smaller then view.height: %d - faceCoordinate.top: %d",
                        currentRect.top, bitmap.height, height, currentRect.top
                    )

                    return bitmap
                } else {
                    top = currentRect.top
                    if (top < 0) {
                        top = 0
                    }
                }

                this.log.d(LOG_TAG, "transform(), update cropping top: %d", top)
            }

            var left = 0
            // Only a bitmap wider than the view is shifted sideways, with the window centred on
            // the face box and clamped at 0.
            if (bitmap.width > width) {
                this.log.d(
                    LOG_TAG, "transform(), image.width: %d  is wider then view: %d", bitmap.width,
                    width
                )
                left = currentRect.centerX() - width / 2
                if (left < 0) {
                    left = 0
                }
            }
            // These two checks pull the window back inside the bitmap. For example, with a bitmap
            // of 1600x1200, a view of 1080x600 and a face box of (800,50,1200,250), top is 50 and
            // left is 1000 - 540 = 460. Since 460 + 1080 = 1540 and 50 + 600 = 650 both fit, the
            // crop is 1080x600 at (460, 50).
            if (top + height > bitmap.height) {
                top = maxOf(bitmap.height - height, 0)
                this.log.d(LOG_TAG, "transform(), update top: %d", top)
            }
            if (left + width > bitmap.width) {
                left = maxOf(bitmap.width - width, 0)
                this.log.d(LOG_TAG, "transform(), update left: %d", left)
            }

            this.log.d(
                LOG_TAG,
                "transform(), cropping image to x: %d, y: %d, width: %d, height: %d", left, top,
                width, height
            )
            // The crop is at most width by height pixels, starting at (left, top).
            return Bitmap.createBitmap(
                bitmap,
                left, top,
                minOf(width, bitmap.width), minOf(height, bitmap.height)
            )
        }
    }

    companion object {
        /**
         * JvmField exposes the tag as a plain static field, and the other classes in this package
         * import it for their log calls.
         */
        @JvmField
        val LOG_TAG = "k"
    }
}
