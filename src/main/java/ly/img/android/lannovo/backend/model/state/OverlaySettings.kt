package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.asset.OverlayOption
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.BlendMode
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * Overlay state: the overlay image laid over the photo, how it is blended and how opaque it is.
 * Its layer draws the overlay over the crop area.
 *
 * The layer class is looked up by name, as the state handler looks up the states of optional
 * parts: a build without the GL overlay layer gets no layer for these settings.
 */
open class OverlaySettings : AbsLayerSettings {

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * The overlay image; [OverlayOption.NONE] shows no overlay.
     */
    var overlayOption: OverlayOption by ImglySettings.Value(
        OverlayOption.NONE, OverlayOption::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.BACKDROP")
    )

    /**
     * How the overlay is blended onto the photo.
     */
    var blendMode: BlendMode by ImglySettings.Value(
        BlendMode.NORMAL, BlendMode::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.BLEND_MODE")
    )

    /**
     * The overlay's opacity, 0 to 1.
     */
    var opacity: Float by ImglySettings.Value(
        DEFAULT_OPACITY, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.INTENSITY")
    )

    /** The short name of the [overlayOption] getter. */
    fun r0(): OverlayOption = overlayOption

    /** The short name of the [overlayOption] setter. */
    fun u0(option: OverlayOption) {
        overlayOption = option
    }

    /** The short name of the [blendMode] getter. */
    fun o0(): BlendMode = blendMode

    /** The short name of the [blendMode] setter. */
    fun s0(mode: BlendMode) {
        blendMode = mode
    }

    /** The short name of the [opacity] getter. */
    fun q0(): Float = opacity

    /** The short name of the [opacity] setter. */
    fun t0(value: Float) {
        opacity = value
    }

    final override fun allowsEditing(): Boolean = hasFeature(Feature.OVERLAY)

    final override fun createLayer(): LayerActions =
        Class.forName(LAYER_CLASS)
            .getConstructor(StateHandler::class.java, OverlaySettings::class.java)
            .newInstance(stateHandler, this) as LayerActions

    final override fun getName(): String? = "imgly_tool_overlay"

    /**
     * The overlay is drawn, not touched.
     */
    final override fun isInteractive(): Boolean = false

    companion object {
        const val DEFAULT_OPACITY = 0.5f

        private const val LAYER_CLASS = "ly.img.android.lannovo.backend.layer.OverlayGlLayer"

        @JvmField
        val CREATOR: Parcelable.Creator<OverlaySettings> = object : Parcelable.Creator<OverlaySettings> {
            override fun newArray(size: Int): Array<OverlaySettings?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): OverlaySettings = OverlaySettings(source)
        }
    }
}
