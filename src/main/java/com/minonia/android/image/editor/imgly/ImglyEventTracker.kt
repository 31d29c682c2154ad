package com.minonia.android.image.editor.imgly

import android.os.Parcel
import android.os.Parcelable
import app.imageeditor2.ImageEditorScreen
import ly.img.android.lannovo.backend.model.state.BrushSettings
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.backend.model.state.FocusSettings
import ly.img.android.lannovo.backend.model.state.FrameSettings
import ly.img.android.lannovo.backend.model.state.OverlaySettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.EventTracker
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.model.state.UiStateMenu

/**
 * Forwards image editor tool events to the analytics of an ImageEditorScreen. It is Parcelable,
 * and analytics travels in the parcel after the base class state.
 */
class ImglyEventTracker : EventTracker {

    /**
     * Null when the parcel held no ImageEditorScreen. Every report then does nothing.
     */
    private val analytics: ImageEditorScreen?

    constructor(imglyAnalytics: ImageEditorScreen) : super() {
        this.analytics = imglyAnalytics
    }

    /**
     * Reads back in the order writeToParcel wrote: base class state first, then analytics. The
     * ImageEditorScreen class loader is passed so the parcelled class can be resolved.
     */
    constructor(parcel: Parcel) : super(parcel) {

        // as? gives null when the parcelled value is absent or of another type, rather than
        // throwing.
        val imglyKey: ImageEditorScreen? =
            parcel.readParcelable<Parcelable>(ImageEditorScreen::class.java.classLoader) as? ImageEditorScreen
        this.analytics = imglyKey
    }

    /**
     * Reports an adjusted value if it differs from its default (1 for gamma, 0 otherwise).
     */
    private fun reportAdjustment(toolName: String, key: String, value: Float) {
        // The value is compared exactly against the neutral value: 1 for "GAMMA", 0 for every
        // other key. Any other value, such as 0.01, is logged. Only the key is sent, never the
        // value.
        if (if ("GAMMA" == key) 1.0.compareTo(value) != 0 else 0.0.compareTo(value) != 0) {
            analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolName, mutableMapOf(key to "N/A"))
        }
    }

    /**
     * Identifies which subclass we're dealing with and maps it to a tool name.
     */
    fun toolNameOf(settings: ImglySettings): String {
        // Any settings type not listed here is reported as "UNKNOWN" rather than failing.
        return when (settings) {
            is TransformSettings -> "imgly_tool_transform"
            is FilterSettings -> "imgly_tool_filter"
            is ColorAdjustmentSettings -> "imgly_tool_adjustment"
            is FocusSettings -> "imgly_tool_focus"
            is OverlaySettings -> "imgly_tool_overlay"
            is FrameSettings -> "imgly_tool_frame"
            is BrushSettings -> "imgly_tool_brush"
            else -> {
                "UNKNOWN"
            }
        }
    }

    /**
     * Reports a selected brush color.
     */
    @Suppress("unused")
    fun reportBrushColor(brushSettings: BrushSettings) {
        // Only the property name is logged, not the chosen colour, hardness or size.
        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(brushSettings), mutableMapOf("BRUSH COLOR" to "N/A"))
    }

    /**
     * Reports a selected brush hardness.
     */
    @Suppress("unused")
    fun reportBrushHardness(brushSettings: BrushSettings) {
        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(brushSettings), mutableMapOf("BRUSH HARDNESS" to "N/A"))
    }

    /**
     * Reports a selected brush size.
     */
    @Suppress("unused")
    fun reportBrushSize(brushSettings: BrushSettings) {
        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(brushSettings), mutableMapOf("BRUSH SIZE" to "N/A"))
    }

    /**
     * Reports when a tool category is opened.
     */
    @Suppress("unused")
    fun reportToolOpened(menuState: UiStateMenu) {
        // With no analytics, menuState is not read at all.
        analytics?.let {
            val toolName = menuState.currentToolDescriptor.id
            it.imageEditorAnalytics.onImageEditorToolOpen(toolName)
        }
    }

    /**
     * Reports when a tool category is cancelled.
     */
    @Suppress("unused")
    fun reportToolCancelled(menuState: UiStateMenu) {
        analytics?.let {
            val toolName = menuState.currentToolDescriptor.id
            it.imageEditorAnalytics.onImageEditorToolClose(toolName, "CANCEL")
        }
    }

    /**
     * Reports a selected filter.
     */
    @Suppress("unused")
    fun reportFilter(filterSettings: FilterSettings) {
        // "N/A" is a placeholder
        val name = filterSettings.getFilterValue2().id

        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(filterSettings), mutableMapOf(name to "N/A"))
    }

    /**
     * Reports a selected focus type.
     */
    @Suppress("unused")
    fun reportFocus(focusSettings: FocusSettings) {
        // "N/A" is a placeholder
        val name = focusSettings.focusMode.toString()

        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(focusSettings), mutableMapOf(name to "N/A"))
    }

    /**
     * Reports a selected frame.
     */
    @Suppress("unused")
    fun reportFrame(frameSettings: FrameSettings) {
        // "N/A" is a placeholder
        val name = frameSettings.frameConfig.id

        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(frameSettings), mutableMapOf(name to "N/A"))
    }

    /**
     * Reports a selected overlay.
     */
    @Suppress("unused")
    fun reportOverlay(overlaySettings: OverlaySettings) {
        // "N/A" is a placeholder
        val name = overlaySettings.r0().id

        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(overlaySettings), mutableMapOf(name to "N/A"))
    }

    /**
     * Reports when a tool is applied (with some exceptions).
     */
    @Suppress("unused")
    fun reportToolApplied(menuState: UiStateMenu) {
        // The name is read before the ignore check, so menuState is read even when analytics is
        // null.
        val toolName = menuState.currentToolDescriptor.id
        // Tools in this set never produce an "APPLY" event. Matching is exact, case-sensitive
        // string equality.
        val toolsToIgnore = hashSetOf(
            "imgly_tool_text_design",
            "imgly_tool_frame_replacement",
            "imgly_tool_sticker_selection",
            "imgly_tool_text_font",
            "imgly_tool_text",
            "imgly_tool_text_background_color",
            "imgly_tool_text_foreground_color",
            "imgly_tool_brush_color"
        )
        if (toolsToIgnore.contains(toolName)) {
        } else {
            analytics?.imageEditorAnalytics?.onImageEditorToolClose(toolName, "APPLY")
        }
    }

    /**
     * Reports if the transformation is composed of aspect ratio from the list below.
     * Otherwise, "Custom" is reported for all other changes of aspect ratio.
     */
    @Suppress("unused")
    fun reportTransform(transformSettings: TransformSettings) {
        val aspectRatio = transformSettings.aspectOrDefault.aspectRatio
        // The ratio is rounded to six decimals, as the keys are, then looked up with exact Double
        // equality. For example, 1.5 gives "3:2", but 1.50001 gives "Custom".
        val presets = mapOf(
            1.777778 to "16:9",
            1.333333 to "4:3",
            1.5 to "3:2",
            1.0 to "Square",
        )
        // "N/A" is a placeholder
        val name = presets[Math.round(aspectRatio.toDouble() * 1e6) / 1e6] ?: "Custom"
        analytics?.imageEditorAnalytics?.onImageEditorToolChangesApplied(toolNameOf(transformSettings), mutableMapOf(name to "N/A"))
    }

    /**
     * Reports a selected blacks value if it was not 0.
     */
    @Suppress("unused")
    fun reportBlacks(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "BLACKS",
            colorAdjustmentSettings.blacks
        )
    }

    /**
     * Reports a selected brightness value if it was not 0.
     */
    @Suppress("unused")
    fun reportBrightness(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "BRIGHTNESS",
            colorAdjustmentSettings.brightness
        )
    }

    /**
     * Reports a selected clarity value if it was not 0.
     */
    @Suppress("unused")
    fun reportClarity(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "CLARITY",
            colorAdjustmentSettings.clarity
        )
    }

    /**
     * Reports a selected contrast value if it was not 0.
     */
    @Suppress("unused")
    fun reportContrast(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "CONTRAST",
            colorAdjustmentSettings.contrast
        )
    }

    /**
     * Reports a selected exposure value if it was not 0.
     */
    @Suppress("unused")
    fun reportExposure(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "EXPOSURE",
            colorAdjustmentSettings.exposure
        )
    }

    /**
     * Reports a selected gamma value if it was not 1.
     */
    @Suppress("unused")
    fun reportGamma(colorAdjustmentSettings: ColorAdjustmentSettings) {
        // The key must stay exactly "GAMMA". Only that key makes reportAdjustment treat 1 as the
        // neutral value.
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "GAMMA",
            colorAdjustmentSettings.gamma
        )
    }

    /**
     * Reports a selected highlight value if it was not 0.
     */
    @Suppress("unused")
    fun reportHighlight(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "HIGHLIGHT",
            colorAdjustmentSettings.highlight
        )
    }

    /**
     * Reports a selected saturation value if it was not 0.
     */
    @Suppress("unused")
    fun reportSaturation(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "SATURATION",
            colorAdjustmentSettings.saturation
        )
    }

    /**
     * Reports a selected shadow value if it was not 0.
     */
    @Suppress("unused")
    fun reportShadow(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "SHADOW",
            colorAdjustmentSettings.shadow
        )
    }

    /**
     * Reports a selected sharpness value if it was not 0.
     */
    @Suppress("unused")
    fun reportSharpness(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "SHARPNESS",
            colorAdjustmentSettings.sharpness
        )
    }

    /**
     * Reports a selected temperature value if it was not 0.
     */
    @Suppress("unused")
    fun reportTemperature(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "TEMPERATURE",
            colorAdjustmentSettings.temperature
        )
    }

    /**
     * Reports a selected whites value if it was not 0.
     */
    @Suppress("unused")
    fun reportWhites(colorAdjustmentSettings: ColorAdjustmentSettings) {
        reportAdjustment(
            toolNameOf(colorAdjustmentSettings),
            "WHITES",
            colorAdjustmentSettings.whites
        )
    }

    /**
     * analytics must follow the base class state to match the parcel constructor's read order. A
     * null analytics is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(analytics, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImglyEventTracker> {
            override fun createFromParcel(source: Parcel): ImglyEventTracker =
                ImglyEventTracker(source)

            override fun newArray(size: Int): Array<ImglyEventTracker?> = arrayOfNulls(size)
        }
    }
}
