package ly.img.android.lannovo.backend.model.state

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import app.asset.CropAspectAsset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.roundToInt
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.TransformBoundsLayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.RelativeRect
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * TransformSettings class
 * This class hold a serializable state of the crop rectangle.
 * The crop rectangle is clipped to the image size.
 */
open class TransformSettings : AbsLayerSettings {

    /** The current rotation value of the orientation in degrees, a multiple of 90. */
    protected var orientationRotationValue: Int by ImglySettings.Value(
            0,
            Int::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** The current aspect of the crop rect. */
    private var aspect: CropAspectAsset? by ImglySettings.Value(
            null,
            CropAspectAsset::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** The current aspect value as a floating point. A `-1.0` means that the aspect is free. */
    private var aspectRationValue: Double by ImglySettings.Value(
            -1.0,
            Double::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            false,
            arrayOf(),
            null, null, null, null, null
    )

    /** This is `true` if the image is horizontal flipped. */
    private var horizontalFlippedValue: Boolean by ImglySettings.Value(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** This is `true` if the aspect is not free. */
    private var hasFixedAspect: Boolean by ImglySettings.Value(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** This holds the value of the user adjusted rotation. */
    private var orientationOffset: Float by ImglySettings.Value(
            0f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** This represent the current crop rect. The values are from interval [0, 1] */
    private var currentRelativeCropRect: RelativeRect by ImglySettings.Value(
            RelativeRect(0.0, 0.0, 1.0, 1.0, 1.0),
            RelativeRect::class.java,
            RevertStrategy.CLONE_REVERT,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    /** The cached crop rect */
    private val cropRectCache = MultiRect.obtainPermanentSized(0f, 0f)
    /** This is true if the cache is valid */
    private val dirty = AtomicBoolean(false)
    /** The cached image rect, filled from the image size while it is empty */
    private val imageRect = Rect()
        get() {
            // Filled from LoadState on first use. A zero size leaves it empty, so it is read again
            // on the next access.
            val rect = field
            if (rect.isEmpty) {
                transformLock.write {
                    val size = getStateModel(LoadState::class.java).imageSize
                    rect.set(0, 0, size.width, size.height)
                }
            }
            return rect
        }
    /** This is a temp RectF to avoid garbage collector stress */
    private val cropRectF = RectF()

    var forcePortraitCrop: CropAspectAsset? by ImglySettings.Value(
            null,
            CropAspectAsset::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )
    var forceLandscapeCrop: CropAspectAsset? by ImglySettings.Value(
            null,
            CropAspectAsset::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    private val transformation = PooledMatrix.obtainPermanent()

    private val transformLock = ReentrantReadWriteLock(true)
    private val rotationLock = ReentrantReadWriteLock(true)
    private val cropRectLock = ReentrantReadWriteLock(true)

    var isCropMaskEnabled: Boolean by ImglySettings.Value(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )
    var shouldExportWithCropMask: Boolean by ImglySettings.Value(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )
    var cropMaskColor: Int by ImglySettings.Value(
            0,
            Int::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )
    var cropMaskCornerRadius: Float by ImglySettings.Value(
            0.5f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    private var minCropScale = 0.0

    init {
        dispatchEvent("TransformSettings.CROP_RECT")
    }

    fun applyTransformation(cropRect: MultiRect, transformation: PooledMatrix, imageRect: Rect): MultiRect {
        fitCropRectToImage(cropRect, imageRect)
        transformation.mapRectCenter(cropRect)
        return cropRect
    }

    final override fun hasChanges(): Boolean {
        // Reports no changes only when all of these hold: full crop rect, offset within 0.001
        // degree, no or free aspect, orientation 0 and no flip.
        if (currentRelativeCropRect.isFullRect && !(abs(orientationOffset) > 0.001f)) {
            val currentAspect = aspect
            if ((currentAspect == null || currentAspect.isFreeCrop)
                    && orientationRotationValue == 0
                    && !horizontalFlippedValue) {
                return false
            }
        }
        return true
    }

    final override fun onSaveState(saveState: Settings.SaveState) {
        super.onSaveState(saveState)
        // Clearing the flag makes the next fillCropRect recompute the cache after the save.
        dirty.set(false)
    }

    /**
     * Return the total rotation angle of this CropRect
     *
     * @return rotation in degree
     */
    val totalRotation: Float
        get() = rotationLock.read {
            (orientationRotationValue + orientationOffset + 360f) % 360
        }

    /**
     * Returns true if the current relative crop rect is not rect like the aspect value.
     */
    val isAspectModified: Boolean
        get() {
            val currentAspect = aspect ?: aspectOrDefault
            val currentRect = MultiRect.obtain()
            fitCropRectToImage(currentRect, imageRect)
            val ratio = currentRect.width() / currentRect.height()
            currentRect.recycle()
            val difference = abs(currentAspect.aspectRatio.toFloat() - ratio)
            // A free aspect never counts as modified. Otherwise the fitted crop's ratio may differ
            // from the aspect by up to 0.01.
            return !currentAspect.isFreeCrop && difference > 0.01
        }

    /**
     * The source Crop Rect transformed with the given [transformation] Matrix
     * This returns a new instance
     *
     * @param transformation The transformation away from which the Crop Rect should be directed.
     */
    fun getTransformedCropRect(transformation: PooledMatrix): MultiRect = transformLock.read {
        MultiRect.obtain().also { applyTransformation(it, transformation, imageRect) }
    }

    /**
     * Returns a new [PooledMatrix] which must be recycled! This matrix holds the current
     * crop transformation.
     */
    fun getTransformationMatrix(): PooledMatrix {
        val rect = obtainCropRect()
        val cx = rect.centerX()
        val cy = rect.centerY()
        rect.recycle()
        val transformation = PooledMatrix.obtain()
        // The mirror is posted after the rotation about the same crop center, so the flip acts on
        // the rotated result.
        transformation.setRotate(totalRotation, cx, cy)

        if (isHorizontalFlipped)
             transformation.postScale(-1.0f, 1.0f, cx, cy)

        return transformation
    }

    /** Set a new [LoadState] to this state */
    fun setLoadState(loadState: LoadState) {

        // Store image size
        val imageSize = loadState.imageSize

        transformLock.write {
            imageRect.set(0, 0, imageSize.width, imageSize.height)
            dirty.set(false)
        }
        // imageRect must be set and the cache cleared first, because aspectOrDefault maps the crop
        // rect into imageRect. minCropScale below is 64 over the shorter side, capped at 1.
        // 4000x3000 gives about 0.0213, and a zero side gives Infinity and so 1.0.
        setCropAspect(aspectOrDefault)

        // The crop rect keeps at least 64px on the shorter image side.
        minCropScale = Math.min(64.0 / Math.min(imageSize.width, imageSize.height), 1.0)
        // Runs last so the stored initial state already holds the chosen aspect and sizes.
        saveToHistory()
    }

    fun reset() {
        isCropMaskEnabled = false
        shouldExportWithCropMask = false
        setRotation(0f)
        setHorizontalFlip(false)
        setOrientation(0)
        aspect = null
        aspectRationValue = -1.0
        hasFixedAspect = false
        currentRelativeCropRect = RelativeRect(0.0, 0.0, 1.0, 1.0, 1.0)
        dirty.set(false)

        // Both events go out only after every value is back to its default.
        dispatchEvent("TransformSettings.ASPECT")
        dispatchEvent("TransformSettings.CROP_RECT")
    }

    /**
     * Sets the given aspect value as new aspect and try to keep the current viewport visible
     *
     * @param newAspect the new aspect asset
     */
    fun setCropAspect(newAspect: CropAspectAsset): TransformSettings {
        aspect = newAspect
        // A free aspect keeps hasFixedAspect false and stores the -1.0 free marker.
        if (newAspect.isFreeCrop) {
            hasFixedAspect = false
            aspectRationValue = -1.0
        } else {
            hasFixedAspect = true
            // A null ratio stores the -1.0 free marker.
            aspectRationValue = newAspect.aspectRatio?.toDouble() ?: -1.0
        }
        dirty.set(false)
        // The crop mask settings are always taken from the new aspect.
        cropMaskColor = newAspect.cropMaskColor
        cropMaskCornerRadius = newAspect.cropMaskCornerRadius
        shouldExportWithCropMask = newAspect.shouldExportWithCropMask
        isCropMaskEnabled = newAspect.isCropMaskEnabled
        dispatchEvent("TransformSettings.ASPECT")
        return this
    }

    fun setRelativeCropRect(rect: MultiRect) {
        currentRelativeCropRect.also { relativeRect ->
            transformLock.read {
                // The current relative rect is updated in place from the pixel rect, then checked
                // for minimum size.
                relativeRect.setFromRects(imageRect, rect)
            }
            setCropRectWithMinSize(relativeRect)
        }
    }

    /**
     * The source CropRect transformed with the given transformation Matrix
     *
     * @param transformation The transformation away from which the Crop Rect should be directed.
     * @param destRect       The Rect in which the transformed CropRect will be placed.
     */
    fun setTransformedCropRect(transformation: PooledMatrix, destRect: MultiRect) {
        cropRectF.set(destRect)

        // The inverse maps destRect back into untransformed image space before it is made
        // relative. The inverted copy is recycled right away.
        transformation.invertedCopy().apply {
            mapRectCenter(cropRectF)
            recycle()
        }

        transformLock.read {
            currentRelativeCropRect.setFromRects(imageRect, cropRectF)
        }

        setCropRectWithMinSize(currentRelativeCropRect)

    }

    /**
     * Sets whether the image is horizontally flipped.
     */
    fun setHorizontalFlip(value: Boolean) {
        horizontalFlippedValue = value
        dirty.set(false)
        dispatchEvent("TransformSettings.HORIZONTAL_FLIP")
    }

    /**
     * Set the offset for the orientation.
     * This will be added to the orientation rotation value.
     *
     * @param orientationOffset the new offset in degree
     */
    fun setOrientationOffsetValue(orientationOffset: Float) {
        rotationLock.write {
            // totalRotation reads under the same lock, so it does not see the offset half-written.
            this.orientationOffset = orientationOffset
            dirty.set(false)
        }
        dispatchEvent("TransformSettings.ROTATION")
        dispatchEvent("TransformSettings.ORIENTATION_OFFSET")
    }

    /**
     * Set the orientation so that the orientation gets corrected.
     *
     * @param orientation one of [0, 90, 180, 270]
     */
    fun setOrientation(orientation: Int) {
        // Width and height swap when the orientation changes by 90 degrees
        if (orientationRotationValue % 180 != orientation % 180) {
            // Only a change between even and odd quarter turns swaps width and height. The rect is
            // rebuilt with swapped sides around the same center: 200x100 centred at (150, 150)
            // becomes 100x200 with that center.
            val rect = obtainCropRect()
            // Switch x axes and y axes
            val x = rect.centerX() - rect.height() / 2
            val y = rect.centerY() - rect.width() / 2
            rect.set(
                x, y,
                rect.centerX() + rect.height() / 2,
                rect.centerY() + rect.width() / 2
            )
            if (!hasFixedAspect) {
                setRelativeCropRect(rect)
                // Example: 1.5 becomes about 0.667. The -1.0 free marker stays -1.0, since 1 / -1
                // is -1.
                aspectRationValue = 1.0 / aspectRationValue
                orientationRotationValue = orientation
                dirty.set(false)
                dispatchEvent("TransformSettings.ROTATION")
                dispatchEvent("TransformSettings.ORIENTATION")
                dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE")
            } else {
                // A fixed aspect looks for an asset within 0.01 of the inverted ratio, and the
                // last match in the list wins. Without a match the orientation still changes, but
                // aspect and crop rect are kept and no ASPECT event is sent.
                val ratio = 1.0 / aspectRationValue
                var updated = false
                val assets = getStateModel(AssetConfig::class.java).getAssetList(CropAspectAsset::class.java)
                for (asset in assets) {
                    if (abs(asset.aspectRatio.toDouble() - ratio) < 0.01) {
                        aspect = asset
                        aspectRationValue = asset.aspectRatio.toDouble()
                        updated = true
                    }
                }
                orientationRotationValue = orientation
                dirty.set(false)
                dispatchEvent("TransformSettings.ROTATION")
                dispatchEvent("TransformSettings.ORIENTATION")
                if (updated) {
                    setRelativeCropRect(rect)
                    dirty.set(false)
                    dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE")
                    dispatchEvent("TransformSettings.ASPECT")
                }
            }
            rect.recycle()
        } else {
            orientationRotationValue = orientation
            dirty.set(false)
            dispatchEvent("TransformSettings.ROTATION")
            dispatchEvent("TransformSettings.ORIENTATION")
        }
    }

    /**
     * Set the cropRect with a min size.
     * If the width or the height of the crop rect is lower than the min size,
     * the crop rect will be enlarged around its center, keeping its width / height ratio.
     *
     * @param cropRect the new crop rect
     */
    fun setCropRectWithMinSize(cropRect: RelativeRect) {
        // minCropScale, width and height are all relative to the image. newWidth and newHeight are
        // half sizes, so the smaller side ends at minCropScale. Example: with minCropScale 0.1, a
        // 0.05 x 0.025 rect (ratio 2) becomes 0.2 x 0.1 around the same center.
        if (cropRect.width() < minCropScale || cropRect.height() < minCropScale) {
            val newWidth: Double
            val newHeight: Double

            val ratio = cropRect.width() / cropRect.height()

            if (ratio > 1) {
                newWidth = minCropScale * ratio / 2
                newHeight = minCropScale / 2
            } else {
                newHeight = minCropScale / ratio / 2
                newWidth = minCropScale / 2
            }

            cropRect.setBounds(
                    cropRect.centerX() - newWidth,
                    cropRect.centerY() - newHeight,
                    cropRect.centerX() + newWidth,
                    cropRect.centerY() + newHeight)
        }

        currentRelativeCropRect = cropRect
        dirty.set(false)
        dispatchEvent("TransformSettings.CROP_RECT_TRANSLATE")
    }

    /**
     * The rotation of the image in degree.
     * It is split into an orientation (multiple of 90) and an offset.
     *
     * @param degree the new rotation in degree
     */
    fun setRotation(degree: Float) {
        rotationLock.write {
            // Kotlin's % keeps the sign of degree, and roundToInt rounds halves up. Example: 100
            // is 1.11 quarter turns, giving orientation 90 and offset 10. -100 gives -90 and -10.
            // 135 gives 180 and -45. The offset is taken from degree, so orientation plus offset
            // always equals degree, and totalRotation adds 360 before its remainder (-90 - 10
            // gives 260).
            val quarterTurns = degree % 360 / 90.0
            orientationRotationValue = quarterTurns.roundToInt() * 90
            orientationOffset = degree - orientationRotationValue

            dirty.set(false)
        }
        dispatchEvent("TransformSettings.ROTATION")
    }

    /**
     * Rotates the image 90 degrees CounterClockWise,
     * or ClockWise if the image is horizontal flipped.
     */
    fun rotateOrientation() {
        // Without flip this steps 90 degrees down (0 to 270), with flip 90 up (0 to 90). Any value
        // outside 0, 90, 180 and 270 goes to 0.
        val rotate = if (isHorizontalFlipped) {
            when (orientationRotationValue) {
                0 -> 90
                90 -> 180
                180 -> 270
                270 -> 0
                else -> 0
            }
        } else {
            when (orientationRotationValue) {
                0 -> 270
                90 -> 0
                180 -> 90
                270 -> 180
                else -> 0
            }
        }
        setOrientation(rotate)
    }

    val aspectOrDefault: CropAspectAsset
        get() = aspect ?: run {
            val assetConfig = getStateModel(AssetConfig::class.java)
            val loadState = getStateModel(LoadState::class.java)
            val cropRect = currentRelativeCropRect
            val tempCropRect = MultiRect.obtain()
            cropRect.mapInto(tempCropRect, imageRect)
            // Fall back to the image size when the crop rect has no size.
            val width = if (tempCropRect.width() > 1) tempCropRect.width() else loadState.imageSize.width.toFloat()
            val height = if (tempCropRect.height() > 1) tempCropRect.height() else loadState.imageSize.height.toFloat()
            tempCropRect.recycle()
            // With no usable width or height this ends at FREE_CROP rather than dividing by zero.
            if (height != 0f && width != 0f) {
                when {
                    // Without forcePortraitCrop, the first free-crop asset in the list ends the
                    // search and wins over any closer ratio seen before it. Otherwise the nearest
                    // ratio wins. An empty list leaves null and throws.
                    forcePortraitCrop == null -> {
                        val currentRatio = width / height
                        var bestDifference = Float.MAX_VALUE
                        var defaultAspect: CropAspectAsset? = null

                        for (cropAspect in assetConfig.getAssetList(CropAspectAsset::class.java)) {
                            val difference = abs(cropAspect.aspectRatio.toFloat() - currentRatio)

                            if (cropAspect.isFreeCrop) {
                                defaultAspect = cropAspect
                                break
                            }

                            if (bestDifference > difference) {
                                defaultAspect = cropAspect
                                bestDifference = difference
                            }
                        }

                        defaultAspect
                    }
                    // With forcePortraitCrop set, a crop wider than tall takes forceLandscapeCrop
                    // and any other crop takes forcePortraitCrop. A null there throws.
                    width / height > 1 -> forceLandscapeCrop
                    else -> forcePortraitCrop
                } ?: throw IllegalArgumentException("No CropAspectAsset found, please define one.")
            } else {
                CropAspectAsset.FREE_CROP
            }
        }

    /** The aspect ratio or the image ratio if the aspect is free. */
    val aspectRatio: Double
        get() = if (aspectRationValue != -1.0)
            aspectRationValue
        else {
            // The -1.0 marker falls back to the image's width over height, and to 1.0 for an empty
            // image.
            val imageSize = getStateModel(LoadState::class.java).imageSize
            if (imageSize.isEmpty()) 1.0 else (imageSize.width.toFloat() / imageSize.height).toDouble()
        }

    fun fillCropRect(multiRect: MultiRect): MultiRect {
        // Check first with read lock is more efficient
        cropRectLock.read {
            // The cache is copied only when the flag is true and the cache is also not empty.
            if (dirty.get() && !cropRectCache.isEmpty) return multiRect.apply { set(cropRectCache) }
        }

        // The dirty flag is true only while cropRectCache holds the fitted rect, and every setter
        // clears it. compareAndSet tests and sets it in one step, so after a clear only one writer
        // recomputes. In that branch fitCropRectToImage writes the result straight into multiRect
        // and the cache copies it.
        cropRectLock.write {
            // At this point this is the checked again, because another thread could
            // have set those values to false between releasing the read and agree the write lock
            if (dirty.compareAndSet(false, true) || cropRectCache.isEmpty) transformLock.read {
                cropRectCache.set(
                        fitCropRectToImage(
                                multiRect,
                                imageRect
                        )
                )
                dirty.set(true)
            }
            else multiRect.apply { set(cropRectCache) }
        }

        return multiRect
    }

    fun fitCropRectToImage(multiRect: MultiRect, imageRect: Rect): MultiRect {

        // 1. apply current crop rect. This will be the default rectangle which will be fitted
        // to the aspect ratio and to the bounds
        currentRelativeCropRect.mapInto(multiRect, imageRect)

        var currentWidth = multiRect.width().toDouble()
        var currentHeight = multiRect.height().toDouble()
        var currentRatio = currentWidth / currentHeight

        val currentAspectValue = aspectOrDefault

        var cropRectIsChecked = false
        if (!currentAspectValue.isFreeCrop) {
            // 2. Recalculate to current ratio values
            val aspectRatio = currentAspectValue.aspectRatio.toDouble()
            if (currentRatio != aspectRatio) {
                // Example: a 400x400 crop with a 16:9 aspect (about 1.78) keeps its width and gets
                // height 400 / 1.78 = 225. A narrower target keeps the height and cuts the width.
                if (aspectRatio >= currentRatio) {
                    currentHeight = currentWidth / aspectRatio
                    cropRectIsChecked = true
                } else if (aspectRatio < currentRatio) {
                    currentWidth = currentHeight * aspectRatio
                    cropRectIsChecked = true
                }
                currentRatio = aspectRatio
            }
        }

        // 3. Rotate the image rect and fit it around the crop rect
        val image = MultiRect.obtain(multiRect)
        // The shared transformation member is rotated around the crop center. The image bounds
        // returned by fitRectInside limit the crop size below.
        transformation.setRotate(totalRotation, multiRect.centerX(), multiRect.centerY())
        transformation.fitRectInside(image, imageRect)

        val imageWidth = image.width().toDouble()
        val imageHeight = image.height().toDouble()
        val imageRatio = imageWidth / imageHeight

        // It forced that the crop rect is inside the image
        if (currentRatio >= imageRatio && currentWidth > imageWidth) {
            // Example: with a 300x300 limit (ratio 1), a 400x225 crop (ratio 1.78) is cut to 300 x
            // 168.75, keeping its ratio.
            currentHeight = imageWidth / currentRatio
            currentWidth = imageWidth
            cropRectIsChecked = true
        } else if (currentRatio <= imageRatio && currentHeight > imageHeight) {
            currentWidth = currentRatio * imageHeight
            currentHeight = imageHeight
            cropRectIsChecked = true
        }

        // 4. Recalculate the crop rect to fit the new calculated values
        if (cropRectIsChecked) {
            // The new size is applied around the old center. This only runs when a step above
            // changed the size.
            multiRect.set(
                    (multiRect.centerX() - currentWidth / 2).toFloat(),
                    (multiRect.centerY() - currentHeight / 2).toFloat(),
                    (multiRect.centerX() + currentWidth / 2).toFloat(),
                    (multiRect.centerY() + currentHeight / 2).toFloat())
        }

        // 5. Rotate the crop rect and clip it to the image
        image.set(multiRect)
        // The fitted crop is rotated and clipped to the image, and the crop rect is then centred
        // on the clipped result.
        transformation.setRotate(totalRotation, image.centerX(), image.centerY())
        transformation.mapRect(image)
        image.setClipRect(imageRect)

        // 6. Move the crop rectangle back
        multiRect.centerAt(image.centerX(), image.centerY())
        image.recycle()

        // 7. Done with result
        return multiRect
    }

    fun applyCropTransform(cropRect: MultiRect, transformation: PooledMatrix): MultiRect {
        transformLock.read {
            applyTransformation(cropRect, transformation, imageRect)
        }
        return cropRect
    }

    /**
     * Return the orientation offset.
     */
    val orientationOffsetValue: Float
        get() = orientationOffset

    /** This is `true` if the aspect is not free. */
    val isFixedAspect: Boolean
        get() = hasFixedAspect

    /** This is `true` if the image is horizontal flipped. */
    val isHorizontalFlipped: Boolean
        get() = horizontalFlippedValue

    /** Notifies that the crop rect has changed. */
    fun invalidateCropRect() {
        dispatchEvent("TransformSettings.CROP_RECT")
    }

    /**
     * Get a new copy of the crop rect.
     * The copy holds a pooled state, so you have to recycle it after use.
     *
     * @return A new copy of the crop rect. You have to recycle! this instance
     */
    fun obtainCropRect(): MultiRect = MultiRect.obtain().also { fillCropRect(it) }

    final override fun allowsEditing() = hasFeature(Feature.TRANSFORM)

    final override fun createLayer(): LayerActions = TransformBoundsLayer(stateHandler)

    final override fun getName() = "imgly_tool_transform"

    /**
     * defaultScale is shared by all instances, so changing it changes the result here for each
     * one.
     */
    final override fun getScaleFactor() = defaultScale

    final override fun isInteractive() = true

    final override fun getEditorShowMode(): Int? = 48

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        var defaultScale = 1.25f

        @JvmField
        val CREATOR = object : Parcelable.Creator<TransformSettings> {
            // Required by Parcelable. The parcel constructor restores the stored state.
            override fun createFromParcel(source: Parcel) = TransformSettings(source)
            override fun newArray(size: Int): Array<TransformSettings?> = arrayOfNulls(size)
        }
    }
}
