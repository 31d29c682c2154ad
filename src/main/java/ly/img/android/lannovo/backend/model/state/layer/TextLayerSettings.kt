package ly.img.android.lannovo.backend.model.state.layer

import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.asset.TextStickerConfig
import clamping.ClampUtils
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.TextGlLayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * This class is the engine [SpriteLayerSettings] for the text sticker.
 *
 * @see SpriteLayerSettings
 *
 * @see TextGlLayer
 */
open class TextLayerSettings : SpriteLayerSettings {
    private var stickerRotationValue: Float by ImglySettings.StateValue(0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var stickerXValue: Double by ImglySettings.StateValue(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var stickerYValue: Double by ImglySettings.StateValue(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var stickerTextSizeValue: Double by ImglySettings.StateValue(0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    /**
     * Stays -1.0 until setPosition or updateStickerWidth assigns a width.
     */
    private var stickerWidthValue: Double by ImglySettings.StateValue(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    var horizontalMirrored: Boolean by ImglySettings.StateValue(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
        private set

    private var stickerConfigValue: TextStickerConfig? by ImglySettings.StateValue(
            null,
            TextStickerConfig::class.java,
            RevertStrategy.CLONE_REVERT,
            true,
            arrayOf(CONFIG),
            null, null, null, null, null
    )

    private var colorMatrixValue: ColorMatrix? by ImglySettings.StateValue(null, null, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    private var tintColorValue: Int by ImglySettings.StateValue(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var inkColorValue: Int by ImglySettings.StateValue(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * true if the object has an initial position, false otherwise
     */
    var hasInitialPosition: Boolean by ImglySettings.StateValue(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null)
        private set

    val stickerWidth: Double get() = stickerWidthValue
    val stickerX: Double get() = stickerXValue
    val stickerY: Double get() = stickerYValue
    var stickerRotation: Float
        get() = stickerRotationValue
        private set(value) {
            stickerRotationValue = value
        }
    private val stickerTextSize: Double get() = stickerTextSizeValue

    /**
     * The last text configuration that was set. (never null)
     */
    val stickerConfig: TextStickerConfig
        get() = stickerConfigValue!!

    @Keep
    constructor(stickerConfig: TextStickerConfig) : super() {
        // The stickerConfig getter throws while the value is null, so this constructor must assign
        // it.
        stickerConfigValue = stickerConfig
    }

    /**
     * Parcelable constructor
     *
     * @see Parcelable
     */
    protected constructor(parcel: Parcel) : super(parcel)

    final override val toolId: String
        get() = "imgly_tool_text_options"

    /** A text is not of a fixed size: it can be moved, scaled and rotated. */
    final override val isTransformable: Boolean
        get() = true

    final override val sortOrder: Int
        get() = 12

    final override fun getScaleFactor(): Float = 1f

    /** The aspect of the text box: its width to its text size. */
    final override val aspectRatio: Float
        get() = if (stickerWidth > 0 && stickerTextSize > 0) (stickerWidth / stickerTextSize).toFloat() else 1f

    /** The box width changes by dragging its side edges, apart from the text size. */
    final override val isAspectLocked: Boolean
        get() = false

    /**
     * Throws if no state handler is attached yet.
     */
    final override fun createLayer(): LayerActions = TextGlLayer(stateHandler, this)

    /**
     * Get the text size can not be smaller then [TEXT_SIZE_MIN]
     * and larger the [TEXT_SIZE_MAX]
     *
     * @return the text size
     */
    val clampedTextSize: Double
        get() = ClampUtils.clamp(stickerTextSize, TEXT_SIZE_MIN, TEXT_SIZE_MAX)

    /**
     * Set the position, rotation, text size and width of the text block.
     *
     * @param x        the x axis position
     * @param y        the y axis position
     * @param rotation the rotation in degree
     * @param textSize the text size the width relates to
     * @param width    the width of the text block at the given text size
     * @return the same instance. (Builder pattern)
     */
    fun setPosition(
            x: Double,
            y: Double,
            rotation: Float,
            textSize: Double,
            width: Double
    ): TextLayerSettings {
        // Marked before the values are written, so any call to setPosition counts as an explicit
        // placement.
        hasInitialPosition = true
        stickerXValue = x
        stickerYValue = y
        this.stickerRotation = rotation

        // This compares against the stored clamped size. An out-of-range textSize therefore never
        // matches, and TEXT_SIZE is invalidated on every such call even when the stored value ends
        // up unchanged.
        if (stickerTextSize != textSize) {
            stickerTextSizeValue = ClampUtils.clamp(textSize, TEXT_SIZE_MIN, TEXT_SIZE_MAX)
            notifyChange("TextLayerSettings.TEXT_SIZE")
        }

        // Scale the width to the text size that is actually stored
        stickerWidthValue = stickerTextSize / textSize * width
        notifyChange("TextLayerSettings.POSITION")
        notifyChange("TextLayerSettings.BOUNDING_BOX")
        notifyChange("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    final override val isStickerFeatureEnabled: Boolean
        get() = hasFeature(Feature.TEXT)

    /**
     * Set the rotation of the text sticker.
     *
     * @param rotation in degree 0-360
     * @return the same instance. (Builder pattern)
     */
    fun setRotation(rotation: Float): TextLayerSettings {
        this.stickerRotation = rotation
        notifyChange("TextLayerSettings.POSITION")
        notifyChange("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Flip the sticker horizontal and invalidate all dependent caches.
     *
     * @return the same instance. (Builder pattern)
     */
    fun flipHorizontal(): TextLayerSettings {
        horizontalMirrored = !horizontalMirrored
        notifyChange("TextLayerSettings.FLIP_HORIZONTAL")
        notifyChange("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Flip the sticker vertical and invalidate all dependent caches.
     *
     * @return the same instance. (Builder pattern)
     */
    fun flipVertical(): TextLayerSettings {
        // A vertical flip is done as a 180 degree turn plus a horizontal mirror. Kotlin's % keeps
        // the sign: 270 gives 450 % 360 = 90, but -270 gives -90.
        stickerRotation = (stickerRotation + 180) % 360
        horizontalMirrored = !horizontalMirrored

        notifyChange("TextLayerSettings.FLIP_VERTICAL")
        notifyChange("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Get the color matrix that is always there.
     *
     * @return the color matrix instance.
     */
    val colorMatrix: ColorMatrix
        get() {
            if (colorMatrixValue == null) {
                // The matrix is created on first read and stored as state, so later reads return
                // the same instance and the getter never yields null.
                colorMatrixValue = ColorMatrix()
            }
            return colorMatrixValue!!
        }

    /**
     * Sets the width and no height because it is used for text
     * and so the height is variable
     *
     */
    fun updateStickerWidth(width: Double) {
        // Unlike setPosition, this stores the width as given, with no rescaling to the text size
        // and no POSITION invalidation.
        stickerWidthValue = width
        notifyChange("TextLayerSettings.BOUNDING_BOX")
        notifyChange("TextLayerSettings.PLACEMENT_INVALID")
    }

    fun invalidateConfig() {
        notifyChange(CONFIG)
    }

    companion object {
        private const val CONFIG = "TextLayerSettings.CONFIG"

        // Defines the min and max of the text size
        @JvmField
        var TEXT_SIZE_MIN = 0.01
        /**
         * These bounds are mutable. setPosition clamps once when it stores the size, while
         * clampedTextSize clamps again on every read against whatever the bounds are at that
         * moment.
         */
        @JvmField
        var TEXT_SIZE_MAX = 1.5

        /**
         * Interface implementation for the state handler
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextLayerSettings> = object : Parcelable.Creator<TextLayerSettings> {
            // Restores an instance through the protected Parcel constructor.
            override fun createFromParcel(source: Parcel): TextLayerSettings = TextLayerSettings(source)

            override fun newArray(size: Int): Array<TextLayerSettings?> = arrayOfNulls(size)
        }
    }
}
