package ly.img.android.lannovo.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import androidx.compose.animation.core.l_2
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.decoder.ImageFileFormat
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.layer.ImageStickerRenderer
import ly.img.android.lannovo.backend.model.config.ImageStickerAsset
import ly.img.android.lannovo.backend.model.config.ImageStickerAssetGroup
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * This setting contains the information which sticker to be rendered.
 * - Use [setStickerConfig] to declare the [stickerConfigValue]
 * - Use [setTintColor] or [setInkColor] to colorize the sticker.
 *
 * @see ImageStickerAsset
 */
open class ImageStickerLayerSettings : SpriteLayerSettings {

    var stickerRotationValue: Float by ImglySettings.Setting(
        0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The x position of the sticker inside a normalized format
     */
    var normalizedX: Double by ImglySettings.Setting(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The y position of the sticker inside a normalized format
     */
    var normalizedY: Double by ImglySettings.Setting(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The size of the sticker.
     */
    private var stickerSizeValue: Double by ImglySettings.Setting(
        0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )

    /**
     * Is the sticker currently rendered horizontal mirrored
     */
    var horizontalMirrored: Boolean by ImglySettings.Setting(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The configured sticker asset, which may be an [ImageStickerAssetGroup].
     * Use [currentAsset] to get the selected variant.
     *
     * @see currentAsset
     */
    protected var stickerConfigValue: ImageStickerAsset? by ImglySettings.Setting<ImageStickerAsset?>(
        null, ImageStickerAsset::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The combined color filter matrix. It is rebuilt by [updateColorFilter].
     */
    private val colorMatrixValue: ColorMatrix by ImglySettings.Setting(
        ColorMatrix(), null, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )

    /**
     * Color.TRANSPARENT means unused. After setTintColor or setInkColor, at most one of tint and
     * ink is non-transparent.
     */
    private var tintColorValue: Int by ImglySettings.Setting(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )

    private var inkColorValue: Int by ImglySettings.Setting(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )

    var contrastValue: Float by ImglySettings.Setting(
        0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    var brightnessValue: Float by ImglySettings.Setting(
        0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    var saturationValue: Float by ImglySettings.Setting(
        0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    var opacityValue: Float by ImglySettings.Setting(
        1.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * True once a position has been set via [setPosition].
     */
    var hasInitialPosition: Boolean by ImglySettings.Setting(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null,
    )
        private set

    /**
     * The aspect ratio the sticker was serialized for.
     */
    var serializeAspect: Double by ImglySettings.Setting(
        1.0, Double::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null,
    )

    private var variant: Int by ImglySettings.Setting(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null,
    )

    /**
     * Not a persisted setting. It is set from the asset count in the constructors, in
     * applySaveState and in setStickerConfig, and nextVariant and hasVariants read it.
     */
    private var variantCount: Int = 1

    /**
     * @param stickerConfig the [ImageStickerAsset] of the sticker to render.
     */
    @Keep
    constructor(stickerConfig: ImageStickerAsset) : super() {
        this.stickerConfigValue = stickerConfig
        // The asset is stored as given, without resolveAsset, so the variant stays 0 until
        // setStickerConfig or createLayer resolves it.
        this.variantCount = stickerConfig.count
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        variantCount = stickerConfigValue?.count ?: 1
        // The color matrix is rebuilt from the restored adjustment values, not taken from the
        // parcel as is.
        updateColorFilter()
    }

    /**
     * Replaces an asset by its loaded group if the group contains a variant with the same id,
     * and selects that variant.
     */
    private fun resolveAsset(
        asset: ImageStickerAsset,
    ): ImageStickerAsset {
        // Only tagged assets are looked up. If the loaded group holds an asset with the same
        // versionedId, variant is changed as a side effect, even when the caller then discards the
        // result.
        val tag = asset.tag
        if (tag != null) {
            val assetConfig = stateHandler.getStateModel(AssetConfig::class.java)
            val loadedAsset = assetConfig.findAsset(ImageStickerAsset::class.java, tag)
            if (loadedAsset is ImageStickerAssetGroup) {
                for (i in 0 until loadedAsset.count) {
                    if (loadedAsset.getAsset(i).versionedId == asset.versionedId) {
                        variant = i
                        return loadedAsset
                    }
                }
            }
        }
        return asset
    }

    /**
     * These bounds are shared and mutable for every instance. A stored size of 3.0 reads as 2.5
     * through clampedStickerSize, and 0.01 reads as 0.05.
     */
    companion object {
        /**
         * Lower bound of [clampedStickerSize].
         */
        @JvmField
        var minStickerSize = 0.05

        /**
         * Upper bound of [clampedStickerSize].
         */
        @JvmField
        var maxStickerSize = 2.5

        /**
         * The parcelable object interface
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageStickerLayerSettings> {
            override fun createFromParcel(source: Parcel): ImageStickerLayerSettings = ImageStickerLayerSettings(source)
            override fun newArray(size: Int): Array<ImageStickerLayerSettings?> = arrayOfNulls(size)
        }
    }

    /**
     * The size of the sticker but not smaller then [minStickerSize] and not bigger then [maxStickerSize]
     */
    val clampedStickerSize: Double
        get() = stickerSizeValue.coerceIn(minStickerSize, maxStickerSize)

    final override val isTransformable: Boolean
        get() = true

    /**
     * True if the sticker config has more than one variant.
     */
    val hasVariants: Boolean
        get() = variantCount > 1

    /**
     * Whether the sticker feature is enabled.
     */
    final override val isStickerFeatureEnabled: Boolean
        get() = isFeatureEnabled(Feature.STICKER)

    final override val toolId: String
        get() = "imgly_tool_sticker_options"

    final override val aspectRatio: Float
        get() = 1f

    final override val isAspectLocked: Boolean
        get() = false

    final override val sortOrder: Int
        get() = 4

    final override fun describeContents(): Int = 0

    /**
     * Returns the current variant of [stickerConfigValue].
     * If [stickerConfigValue] is not a [ImageStickerAssetGroup] this will return [stickerConfigValue]
     */
    val currentAsset: ImageStickerAsset
        get() {
            val group = this.stickerConfigValue
            if (group is ImageStickerAssetGroup) {
                val asset = group.getAsset(variant)
                if (asset != null) {
                    return asset
                }
            }
            // This falls back to the config itself when it is not a group or the variant has no
            // asset. It throws if no config was ever set.
            return this.stickerConfigValue!!
        }

    /**
     * The combined color filter matrix.
     *
     * @see setTintColor
     * @see setInkColor
     */
    val colorMatrix: ColorMatrix
        get() = colorMatrixValue

    val inkColor: Int
        get() = inkColorValue

    val tintColor: Int
        get() = tintColorValue

    /**
     * Rebuilds the color filter after a save state was applied.
     */
    final override fun applySaveState(saveState: Settings.SaveState) {
        super.applySaveState(saveState)
        variantCount = stickerConfigValue?.count ?: 1
        // Saved adjustment values are restored first, and then the matrix is derived from them.
        // Reversing the order would build the filter from stale values.
        updateColorFilter()
    }

    /**
     * Switches to the next variant inside a [ImageStickerAssetGroup].
     */
    fun nextVariant() {
        // This wraps around: with 3 variants, index 2 goes back to 0. variantCount must be
        // positive.
        variant = (variant + 1) % variantCount
        notifyChange("ImageStickerLayerSettings.CONFIG")
    }

    /**
     * Sets the brightness and updates the color filter.
     */
    fun setBrightness(brightness: Float) {
        brightnessValue = brightness
        updateColorFilter()
    }

    /**
     * Sets the contrast and updates the color filter.
     */
    fun setContrast(contrast: Float) {
        contrastValue = contrast
        updateColorFilter()
    }

    /**
     * Sets the opacity and updates the color filter.
     */
    fun setOpacity(opacity: Float) {
        opacityValue = opacity
        updateColorFilter()
    }

    /**
     * Use this to set the sticker position
     *
     * @see normalizedX
     * @see normalizedY
     * @see stickerRotationValue
     */
    fun setPosition(
        x: Double,
        y: Double,
        rotation: Float,
        size: Double,
    ): ImageStickerLayerSettings {

        normalizedX = x
        normalizedY = y

        // The raw size is stored, and clamping to the min and max only happens when
        // clampedStickerSize is read.
        stickerSizeValue = size
        stickerRotationValue = rotation
        hasInitialPosition = true

        notifyChange("ImageStickerLayerSettings.POSITION")
        notifyChange("ImageStickerLayerSettings.PLACEMENT_INVALID")

        return this
    }

    /**
     * Sets the saturation and updates the color filter.
     */
    fun setSaturation(saturation: Float) {
        saturationValue = saturation
        updateColorFilter()
    }

    /**
     * Creates the layer for this sticker. GIF stickers use the animated layer if its module is available,
     * all other stickers use [ly.img.android.lannovo.backend.layer.ImageStickerRenderer].
     */
    final override fun createLayer(): LayerActions {
        val stickerConfigRaw = stickerConfigValue
        // When the asset resolves to its loaded group, setStickerConfig also updates variantCount,
        // keeps the variant in range and notifies CONFIG.
        val stickerConfig = if (stickerConfigRaw != null) resolveAsset(stickerConfigRaw) else null
        if (stickerConfig != null && stickerConfig != stickerConfigValue) {
            setStickerConfig(stickerConfig)
        }
        // The animated layer is used only for GIF stickers in the VESDK product. It is loaded by
        // reflection so the module can be left out.
        if (currentAsset.imageSource.imageFormat == ImageFileFormat.GIF && product == IMGLYProduct.VESDK) {
            try {
                val clazz = Class.forName("ly.img.android.lannovo.backend.layer.AnimatedStickerGlLayer")
                // The animated layer class must have a public constructor taking (StateHandler,
                // ImageStickerLayerSettings).
                return clazz.getConstructor(StateHandler::class.java, ImageStickerLayerSettings::class.java).newInstance(stateHandler!!, this) as LayerActions
            } catch (e: ClassNotFoundException) {
                // Only ClassNotFoundException leads to the static renderer below.
                Log.w(
                    "IMGLY",
                    "We have detected a GIF sticker but the module `backend:sticker-animated` " +
                        "is not included, the sticker will be displayed without animation.",
                )
            }
        }
        return ImageStickerRenderer(stateHandler!!, this)
    }

    /**
     * Use this to set the so called ink color. The sticker loses its color and is colorized with the given [color].
     *
     * @param color which should be used by the sticker.
     */
    fun setInkColor(color: Int) {
        inkColorValue = color
        // Tint is cleared because updateColorFilter checks tint before ink, and a leftover tint
        // would hide the new ink color.
        tintColorValue = Color.TRANSPARENT
        notifyChange("ImageStickerLayerSettings.COLORIZE_COLOR")
        notifyChange("ImageStickerLayerSettings.COLORIZE_COLOR")
        updateColorFilter()
    }

    /**
     * Sets the sticker asset. If the asset switches between GIF and non GIF, the layer is rebuilt.
     *
     * @param rawValue the [ImageStickerAsset] of the sticker to render.
     * @see ImageStickerAsset
     */
    fun setStickerConfig(
        rawValue: ImageStickerAsset,
    ) {
        val asset = resolveAsset(rawValue)

        // The renderer is reset only when a previous config exists and the sticker switches
        // between GIF and non-GIF. For example, PNG to PNG keeps the layer, while PNG to GIF
        // resets it.
        var needsRendererReset = stickerConfigValue != null
        if (needsRendererReset) {
            needsRendererReset = asset.imageSource.imageFormat ==
                ImageFileFormat.GIF != (stickerConfigValue?.imageSource?.imageFormat == ImageFileFormat.GIF)
        }

        if (needsRendererReset) {
            if (isAttached) {
                // A detached layer has nothing to release.
                currentLayer.disable()
            }
            // The config swap happens inside lock plus beginLayerUpdate, and both are undone below
            // in the reverse order, only when the renderer type changes.
            lock.lock()
            beginLayerUpdate()
        }

        stickerConfigValue = asset
        variantCount = asset.count
        // This keeps the variant inside the new group. Variant 4 with a new count of 3 becomes 1,
        // and a count of 0 would throw ArithmeticException.
        variant %= asset.count

        if (needsRendererReset) {
            endLayerUpdate()
            lock.unlock()
        }

        notifyChange("ImageStickerLayerSettings.CONFIG")
    }

    /**
     * Sets the rotation of the sticker layer.
     *
     * @see stickerRotationValue
     */
    fun setRotation(rotation: Float): ImageStickerLayerSettings {
        stickerRotationValue = rotation

        notifyChange("ImageStickerLayerSettings.POSITION")
        notifyChange("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Use this to set the so called solid color. The sticker has only its alpha stays masked.
     * Current sticker color are removed.
     * There by the alpha value of the given [color] is used to mask the color.
     *
     * @param color which should be used by the sticker.
     */
    fun setTintColor(color: Int) {
        tintColorValue = color
        // Ink is cleared for the same reason as in setInkColor: only one colorize mode may be
        // active.
        inkColorValue = Color.TRANSPARENT
        notifyChange("ImageStickerLayerSettings.SOLID_COLOR")
        notifyChange("ImageStickerLayerSettings.SOLID_COLOR")
        updateColorFilter()
    }

    /**
     * This method have to called if any color changes.
     * This will reset the colorFilter and apply the color filter in this order:
     * - 1 Colorize algo (only if [tintColor] or [inkColor] is not transparent)
     * - 2 Saturation
     * - 3 Contrast
     * - 4 Brightness
     * - 5 Opacity
     *
     * @see setOpacity
     * @see setBrightness
     * @see setContrast
     * @see setSaturation
     * @see inkColor
     * @see tintColor
     */
    protected fun updateColorFilter() {
        // The matrix starts again from identity on every call, so repeated setter calls never
        // stack their effects.
        colorMatrixValue.reset()

        if (tintColor != Color.TRANSPARENT) {

            // The tint matrix has all RGB columns set to zero, so every pixel becomes exactly the
            // tint RGB, and the desaturation has no visible effect. Alpha becomes the source alpha
            // times the tint alpha over 255. For example, 0x80FF0000 gives pure red at about half
            // the original alpha.
            val r = Color.red(tintColor).toFloat()
            val g = Color.green(tintColor).toFloat()
            val b = Color.blue(tintColor).toFloat()
            val fade = Color.alpha(tintColor) / 255f

            val gFilter = ColorMatrix()
            // Desaturate, then fill with the tint color
            gFilter.setSaturation(0f)
            gFilter.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        0f, 0f, 0f, 0f, r,
                        0f, 0f, 0f, 0f, g,
                        0f, 0f, 0f, 0f, b,
                        0f, 0f, 0f, fade, 0f,
                    ),
                ),
            )

            colorMatrixValue.postConcat(gFilter)
        } else if (inkColor != Color.TRANSPARENT) {
            val gFilter = ColorMatrix()
            // Desaturate, then scale the channels by the ink color
            colorMatrixValue.setSaturation(0f)

            // Each gray channel is scaled by the ink channel over 255. A gray of 200 with ink
            // (255, 128, 0) gives about (200, 100, 0), and alpha is scaled the same way.
            colorMatrixValue.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        Color.red(inkColor) / 255f, 0f, 0f, 0f, 0f,
                        0f, Color.green(inkColor) / 255f, 0f, 0f, 0f,
                        0f, 0f, Color.blue(inkColor) / 255f, 0f, 0f,
                        0f, 0f, 0f, Color.alpha(inkColor) / 255f, 0f,
                    ),
                ),
            )
            colorMatrixValue.postConcat(gFilter)
        }

        // The adjustments are appended after the colorize step, in the order saturation, contrast,
        // brightness, opacity. ColorMatrix products do not commute, so changing the order changes
        // the output.
        colorMatrixValue.postConcat(l_2.n(saturationValue))
        colorMatrixValue.postConcat(l_2.l(contrastValue))
        colorMatrixValue.postConcat(l_2.k(brightnessValue))
        colorMatrixValue.postConcat(l_2.m(opacityValue))

        // Listeners are notified only after the whole matrix has been rebuilt.
        notifyChange("ImageStickerLayerSettings.COLOR_FILTER")
    }

    /**
     * Horizontal mirrors the current layer.
     */
    fun flipHorizontal(): ImageStickerLayerSettings {
        // Each call toggles the mirror, so two calls restore the original.
        val mirroredValue = !horizontalMirrored
        horizontalMirrored = mirroredValue

        notifyChange("ImageStickerLayerSettings.FLIP_HORIZONTAL")
        notifyChange("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Vertical mirrors the current layer by rotating it by 180 degrees and mirroring it horizontally.
     */
    fun flipVertical(): ImageStickerLayerSettings {
        val mirroredValue = !horizontalMirrored
        // A turn of 180 degrees plus a horizontal mirror equals a vertical mirror. For example,
        // 270 becomes 90. Kotlin % keeps the sign, so -270 becomes -90.
        stickerRotationValue = (stickerRotationValue + 180) % 360
        horizontalMirrored = mirroredValue

        notifyChange("ImageStickerLayerSettings.FLIP_VERTICAL")
        notifyChange("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }
}
