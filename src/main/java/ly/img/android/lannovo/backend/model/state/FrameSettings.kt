/*
 * Holds the frame tool's state: the chosen FrameOption, the group hash it came from, and a scale
 * and an opacity. setFrameConfig records a chosen option, copying a cropped option's scale and
 * remembering its group. updateFrameConfig, also run when a state handler attaches, swaps a frame
 * that doesn't fit the current aspect for a fitting one from that group, falling back to the first
 * listed frame. Both send the FRAME_CONFIG notification after the change. Equality and hash use
 * only the group and the frame option.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.asset.FrameOption
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.FrameGlLayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

open class FrameSettings : AbsLayerSettings {

    /**
     * Private backing store for frameConfig; assigned only in setFrameConfig and
     * updateFrameConfig, both of which send FRAME_CONFIG.
     */
    private var frameConfigValue: FrameOption by ImglySettings.SettingDelegate(FrameOption.NONE, FrameOption::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
    val frameConfig: FrameOption
        get() = frameConfigValue
    /**
     * Hash of the last option passed to setFrameConfig, -1 until then; updateFrameConfig searches
     * this group first.
     */
    private var groupId: Int by ImglySettings.SettingDelegate(-1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /**
     * Default 0.2; setFrameConfig replaces it only for cropped options.
     */
    var frameScale: Float by ImglySettings.SettingDelegate(0.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_SCALE"), null, null, null, null, null)

    var frameOpacity: Float by ImglySettings.SettingDelegate(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_OPACITY"), null, null, null, null, null)

    final override fun getEditorShowMode(): Int? = 0

    final override fun getName(): String? = ASSET_KEY

    /**
     * DEFAULT_SCALE is a mutable static, so changing it affects every instance.
     */
    final override fun getScaleFactor(): Float = DEFAULT_SCALE

    final override fun isInteractive(): Boolean = true

    constructor()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Checks the restored frame against the current aspect as soon as a state handler exists, so a
     * frame that doesn't fit is swapped before use.
     */
    final override fun onStateHandlerAttached(stateHandler: StateHandler) {
        super.onStateHandlerAttached(stateHandler)

        // Runs after super.onStateHandlerAttached so the state handler is already in place.
        updateFrameConfig(getStateModel(TransformSettings::class.java), getStateModel(AssetConfig::class.java))
    }

    final override fun allowsEditing(): Boolean = hasFeature(Feature.FRAME)

    /**
     * Each call makes a new FrameGlLayer that holds this instance.
     */
    public final override fun createLayer(): LayerActions {
        return FrameGlLayer(stateHandler, this)
    }

    /**
     * Replaces a frame without frame data that doesn't fit the current aspect
     * by the first frame of the same group that fits, or else by the first frame.
     */
    fun updateFrameConfig(transformSettings: TransformSettings, config: AssetConfig) {
        // Example: with groupId 7 and a frame that fails the aspect, the first asset with hash 7
        // that passes matchesLimit wins; if none does, first() takes the list's first entry and
        // throws NoSuchElementException on an empty list.
        val aspect = transformSettings.aspectOrDefault

        // Frames with frame data are kept whatever the aspect; only frames without it are checked
        // against the limit.
        if (!frameConfigValue.hasFrameData() && !frameConfigValue.matchesLimit(transformSettings.aspectOrDefault)) {
            val seasonOptionList = config.getAssetList(FrameOption::class.java)
            val frameAsset = seasonOptionList.firstOrNull() { asset ->
                asset.hash == groupId && asset.matchesLimit(aspect)
            }
                    ?: seasonOptionList.first()
            frameConfigValue = frameAsset
            notifyValues("FrameSettings.FRAME_CONFIG")
        }
    }

    /**
     * For a cropped option its own scale replaces frameScale; otherwise the current frameScale
     * stays. Storing value.hash as groupId lets a later updateFrameConfig pick a frame from the
     * same group.
     */
    fun setFrameConfig(value: FrameOption) {
        frameConfigValue = value
        frameScale = if (value.isCropped)
            value.scale
        else
            frameScale

        groupId = value.hash
        notifyValues("FrameSettings.FRAME_CONFIG")
    }


    /**
     * Only groupId and the frame option count; scale and opacity are left out of equality.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FrameSettings
        if (groupId != other.groupId) return false
        if (frameConfigValue != other.frameConfigValue) return false

        return true
    }

    /**
     * Uses groupId alone, which equal objects always share, so it agrees with equals.
     */
    final override fun hashCode(): Int {
        return groupId
    }

    companion object {

        const val ASSET_KEY: String = "imgly_tool_frame"

        @JvmField
        var DEFAULT_SCALE: Float = 1.1f

        @JvmField
        val CREATOR: Parcelable.Creator<FrameSettings> = object : Parcelable.Creator<FrameSettings> {
            override fun newArray(size: Int): Array<FrameSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): FrameSettings {
                return FrameSettings(source)
            }
        }
    }
}
