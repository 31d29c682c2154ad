/*
 * Holds the state of the focus tool: a mode, an intensity, a center point, an angle and two raw
 * radius values, each stored through ImglySettings.SettingDelegate. Position, angle and radii have
 * private setters or are private fields, so callers change them together through setFocusValues,
 * which then sends the position and gradient-radius notifications. Intensity and mode are public
 * and carry their own notification keys in the delegate. Readers take the radii from the two
 * derived properties, which pass the stored values to i_2.c with fixed numbers and, for the outer
 * radius, the derived inner radius plus intensity / 20.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.i_2
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.FocusUILayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class FocusSettings : AbsLayerSettings {

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {

        // Passed to i_2.c as the second argument for the inner radius.
        private val MIN_RADIUS = 0.01


        // Rebuilds instances from a Parcel through the protected constructor; @JvmField makes it
        // the static CREATOR field that Android's Parcelable lookup expects.
        @JvmField
        val CREATOR: Parcelable.Creator<FocusSettings> = object : Parcelable.Creator<FocusSettings> {
            override fun newArray(size: Int): Array<FocusSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): FocusSettings {
                return FocusSettings(source)
            }
        }
    }

    /**
     * Unlike intensity and focusMode, these delegates get an empty name array, and setFocusValues
     * sends the notifications for them explicitly.
     */
    var focusAngle: Float by ImglySettings.SettingDelegate(0.0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
        private set

    var focusX: Double by ImglySettings.SettingDelegate(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
        private set

    var focusY: Double by ImglySettings.SettingDelegate(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
        private set

    /**
     * Raw value as last given to setFocusValues; readers use focusInnerRadiusValue2 instead.
     */
    private var focusInnerRadiusValue: Double by ImglySettings.SettingDelegate(0.25, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    private var focusOuterRadiusValue: Double by ImglySettings.SettingDelegate(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /**
     * Also feeds the outer radius: at the default 0.5, intensity / 20 adds 0.025 to the derived
     * inner radius.
     */
    var intensity: Float by ImglySettings.SettingDelegate(0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FocusSettings.INTENSITY"), null, null, null, null, null)

    var focusMode: MODE by ImglySettings.SettingDelegate(MODE.NO_FOCUS, MODE::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("FocusSettings.MODE"), null, null, null, null, null)

    enum class MODE {
        NO_FOCUS,
        RADIAL,
        MIRRORED,
        LINEAR,
        GAUSSIAN
    }

    final override fun getName(): String? = null

    final override fun getEditorShowMode(): Int? = 0

    final override fun isInteractive(): Boolean = true

    /**
     * Each call builds a new FocusUILayer bound to this instance's stateHandler.
     */
    final override fun createLayer(): LayerActions {
        val THUMB_SIZE = FocusUILayer.THUMB_SIZE
        return FocusUILayer(stateHandler)
    }

    /**
     * Writes all five values before notifying, so listeners of either event read the new position
     * and radii together. focusValue1 is the inner radius and focusValue2 the outer one; returns
     * this for chaining.
     */
    fun setFocusValues(focusX: Double, focusY: Double, focusAngle: Float, focusValue1: Double, focusValue2: Double): FocusSettings {
        this.focusX = focusX
        this.focusY = focusY
        this.focusAngle = focusAngle

        this.focusInnerRadiusValue = focusValue1
        this.focusOuterRadiusValue = focusValue2

        notifyValues("FocusSettings.POSITION")
        notifyValues("FocusSettings.GRADIENT_RADIUS")
        return this
    }

    final override fun allowsEditing(): Boolean = hasFeature(Feature.FOCUS)

    /**
     * Derived inner radius from i_2.c with the stored value, MIN_RADIUS and 1.5; the outer radius
     * below reads this, not the raw field.
     */
    val focusInnerRadiusValue2: Double
        get() = i_2.c(focusInnerRadiusValue, MIN_RADIUS, 1.5)

    // The outer radius never gets closer to the inner one than the intensity allows.
    val focusOuterRadiusValue2: Double
        get() = i_2.c(focusOuterRadiusValue, focusInnerRadiusValue2 + intensity / 20, 2.5)
}
