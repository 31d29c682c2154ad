/*
 * Keeps twelve float color adjustments as delegated properties, each backed by a private Setting
 * with a default, the PRIMITIVE revert strategy, keepInHistory set and two broadcast names: its
 * own and the shared ColorAdjustmentSettings.PREVIEW_DIRTY. Every read and write of gamma, blacks
 * and the rest goes through its Setting delegate. resetValues writes the defaults back one
 * property at a time. allowsEditing gates editing on the ADJUSTMENTS feature. The CREATOR and the
 * two constructors let an instance be built either fresh or from a Parcel.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class ColorAdjustmentSettings : ImglySettings {
    /**
     * Gamma is the only setting whose default is 1 rather than 0, so its neutral value is 1, and
     * resetValues must write that same 1 back.
     */
    private val gammaSetting = Setting(
            defaultValue = 1f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.GAMMA",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current gamma.
     */
    var gamma: Float by gammaSetting

    /**
     * Float::class.javaObjectType gives the boxed java.lang.Float class, not the primitive float,
     * as the primitiveClass of every setting here.
     */
    private val blacksSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.BLACKS",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current blacks.
     */
    var blacks: Float by blacksSetting

    private val whitesSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.WHITES",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current whites.
     */
    var whites: Float by whitesSetting

    private val shadowSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.SHADOW",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current shadow.
     */
    var shadow: Float by shadowSetting

    private val claritySetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.CLARITY",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current clarity.
     */
    var clarity: Float by claritySetting

    private val exposureSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.EXPOSURE",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current exposure.
     */
    var exposure: Float by exposureSetting

    private val contrastSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.CONTRAST",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )
    /**
     * Gets or sets the current contrast.
     */
    var contrast: Float by contrastSetting

    private val highlightSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.HIGHLIGHT",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current highlight.
     */
    var highlight: Float by highlightSetting

    private val sharpnessSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.SHARPNESS",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current sharpness.
     */
    var sharpness: Float by sharpnessSetting

    private val saturationSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.SATURATION",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current saturation.
     */
    var saturation: Float by saturationSetting

    private val brightnessSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.BRIGHTNESS",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current brightness.
     */
    var brightness: Float by brightnessSetting

    private val temperatureSetting = Setting(
            defaultValue = 0.0f,
            primitiveClass = Float::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "ColorAdjustmentSettings.TEMPERATURE",
                    "ColorAdjustmentSettings.PREVIEW_DIRTY"
            )
    )

    /**
     * Gets or sets the current temperature.
     */
    var temperature: Float by temperatureSetting


    /**
     * Assigns each property through its delegate rather than touching the Setting objects, so
     * every reset takes the same setter path as a normal change. The literals must match each
     * Setting's defaultValue: gamma 1 and the other eleven 0. A new setting needs a line here too.
     */
    fun resetValues() {
        gamma = 1f
        blacks = 0f
        whites = 0f
        shadow = 0f
        clarity = 0f
        exposure = 0f
        contrast = 0f
        highlight = 0f
        sharpness = 0f
        saturation = 0f
        brightness = 0f
        temperature = 0f
    }

    /**
     * Editing is allowed only when the inherited hasFeature check passes for Feature.ADJUSTMENTS.
     * Because the method is final, subclasses of this open class cannot change that rule.
     */
    final override fun allowsEditing(): Boolean {
        return hasFeature(Feature.ADJUSTMENTS)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorAdjustmentSettings> = object : Parcelable.Creator<ColorAdjustmentSettings> {
            // Routes to the protected Parcel constructor, which the companion may call because it
            // sits inside the class.
            override fun createFromParcel(source: Parcel) = ColorAdjustmentSettings(source)

            // Returns an array of nulls for the caller to fill, e.g. size 3 gives [null, null,
            // null].
            override fun newArray(size: Int) = arrayOfNulls<ColorAdjustmentSettings>(size)
        }
    }

    /**
     * Used for fresh instances; the Parcel overload below is the one CREATOR uses.
     */
    constructor() : super()

    /**
     * Protected, so outside code reaches it only through CREATOR; the parcel is handed unchanged
     * to ImglySettings.
     */
    protected constructor(parcel: Parcel) : super(parcel)
}
