package ly.img.android.lannovo.ui.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionBrushToolPanel
import ly.img.android.lannovo.ui.panels.FocusToolPanel
import ly.img.android.lannovo.ui.panels.OverlayToolPanel
import ly.img.android.lannovo.ui.panels.StickerToolPanel
import ly.img.android.lannovo.ui.panels.StickerOptionToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionStickerInkToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionStickerTintToolPanel
import ly.img.android.lannovo.ui.panels.TextToolPanel
import ly.img.android.lannovo.ui.panels.TextOptionToolPanel
import ly.img.android.lannovo.ui.panels.TextFontOptionToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionTextForegroundToolPanel
import ly.img.android.lannovo.ui.panels.ColorOptionTextBackgroundToolPanel
import ly.img.android.lannovo.ui.panels.TransformToolPanel
import tools.PanelDescriptor
import tools.TitledOption

/**
 * The editor's UI state: the registry of tool panels ([PanelDescriptor]) and tool titles
 * ([TitledOption]) by tool id. The tool modules add their entries from the static blocks of
 * their registrar classes, which are loaded on the first lookup.
 */
class UiState : ImglyState() {

    /**
     * The title of the tool on top of the tool stack; null before the first change of the stack or
     * for a tool without a registered title.
     */
    private var currentTool: TitledOption? = null

    fun getCurrentTool(): TitledOption? = currentTool

    /**
     * The tool stack changed (its accessor calls this): the title of the tool now on top becomes
     * the current one.
     */
    fun E(menuState: UiStateMenu) {
        currentTool = findTitle(menuState.currentToolDescriptor.id)
    }

    companion object {
        private val panels = HashMap<String, PanelDescriptor>()
        private val titles = HashMap<String, TitledOption>()

        /**
         * The registrar classes of the tool modules; a module missing from the build is skipped.
         */
        private val registrars = arrayOf(
            "ui.tools.menu.MainMenuToolRegistrar",
            "ui.tools.ToolRegistration",
            "app.lannovo.tools.FilterToolRegistration",
            "app.obvilix.ui.ObviLixToolRegistrar",
        )

        @Volatile
        private var registrarsLoaded = false

        private fun loadRegistrars() {
            if (registrarsLoaded) return
            registrarsLoaded = true
            for (name in registrars) {
                try {
                    Class.forName(name, true, UiState::class.java.classLoader)
                } catch (e: ClassNotFoundException) {
                    // The module of this tool is not part of the build.
                } catch (e: NoClassDefFoundError) {
                    // The module of this tool is not part of the build.
                }
            }
            // The transform, adjustment, focus, overlay, brush, sticker and text tools have no registrar of their own.
            val unregistered = mapOf(
                UiConfigMainMenu.transformToolId to TransformToolPanel::class.java,
                "imgly_tool_adjustment" to AdjustmentToolPanel::class.java,
                "imgly_tool_focus" to FocusToolPanel::class.java,
                "imgly_tool_overlay" to OverlayToolPanel::class.java,
                "imgly_tool_brush" to BrushToolPanel::class.java,
                "imgly_tool_brush_color" to ColorOptionBrushToolPanel::class.java,
                "imgly_tool_sticker_selection" to StickerToolPanel::class.java,
                "imgly_tool_sticker_options" to StickerOptionToolPanel::class.java,
                "imgly_tool_sticker_ink_color" to ColorOptionStickerInkToolPanel::class.java,
                "imgly_tool_sticker_tint_color" to ColorOptionStickerTintToolPanel::class.java,
                "imgly_tool_text" to TextToolPanel::class.java,
                "imgly_tool_text_options" to TextOptionToolPanel::class.java,
                "imgly_tool_text_font" to TextFontOptionToolPanel::class.java,
                "imgly_tool_text_foreground_color" to ColorOptionTextForegroundToolPanel::class.java,
                "imgly_tool_text_background_color" to ColorOptionTextBackgroundToolPanel::class.java,
            )
            synchronized(panels) {
                for ((toolId, panelClass) in unregistered) {
                    if (!panels.containsKey(toolId)) {
                        panels[toolId] = PanelDescriptor(toolId, panelClass)
                    }
                }
            }
        }

        /**
         * Registers the panel of a tool under its id.
         */
        @JvmStatic
        fun y(descriptor: PanelDescriptor) {
            synchronized(panels) {
                panels[descriptor.id] = descriptor
            }
        }

        /**
         * Registers the title of a tool under its id.
         */
        @JvmStatic
        fun z(title: TitledOption) {
            synchronized(titles) {
                titles[title.id] = title
            }
        }

        /**
         * The title registered for [toolId], or null if there is none.
         */
        @JvmStatic
        fun findTitle(toolId: String?): TitledOption? {
            if (toolId == null) return null
            loadRegistrars()
            return synchronized(titles) { titles[toolId] }
        }

        /**
         * The panel registered for [toolId], or null if there is none.
         */
        @JvmStatic
        fun findPanelDescriptor(toolId: String?): PanelDescriptor? {
            if (toolId == null) return null
            loadRegistrars()
            return synchronized(panels) { panels[toolId] }
        }
    }
}
