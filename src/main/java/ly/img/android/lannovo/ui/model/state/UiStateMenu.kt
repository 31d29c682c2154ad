package ly.img.android.lannovo.ui.model.state

import android.util.Log
import java.lang.reflect.InvocationTargetException
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import tools.PanelDescriptor

/**
 * Holds the stack of open tool panels. Index 0 gets the main menu in onCreate, and removals in
 * this class stop above that index.
 */
class UiStateMenu : ImglyState() {

    private val progressState by lazy { getStateModel(ProgressState::class.java) }

    private lateinit var toolStack: ToolStack

    override fun attachTo(stateHandler: StateHandler) {
        super.attachTo(stateHandler)

        toolStack = ToolStack(stateHandler)

        // Throws if no descriptor is registered for the main menu id.
        val mainMenu = UiState.findPanelDescriptor("imgly_tool_mainmenu")!!
        toolStack.add(mainMenu)
        // Dispatched after the main menu is added, so listeners already see it on the stack.
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
        dispatchEvent("UiStateMenu.ENTER_TOOL")
    }

    /**
     * Get the toolstack of the current editor session
     *
     * @return Returns the current toolstack
     */
    fun getToolStack(): ToolStack {
        return toolStack
    }

    /**
     * The title bar shows the tabs of its tab content (instead of a title) on the main menu, the
     * ground of the tool stack, as it does when it is attached.
     */
    fun shouldShowTabs(): Boolean = isAtGround()

    /**
     * True if the current activity should be on the MainMenu
     *
     * @return true if yes.
     */
    fun isAtGround(): Boolean {
        // Also true for an empty stack, which happens if the main menu panel could not be created.
        return toolStack.size <= 1
    }

    /**
     * The click event sent last (ACCEPT_CLICKED, CANCEL_CLICKED or CLOSE_CLICKED). A listener
     * that gets these three on one callback reads here which one it was.
     */
    @Volatile
    var lastClickEvent: String? = null
        private set

    /**
     * Call when the accept button of the current tool was clicked.
     */
    fun onAcceptClicked() {
        lastClickEvent = "UiStateMenu.ACCEPT_CLICKED"
        dispatchEvent("UiStateMenu.ACCEPT_CLICKED")
    }

    /**
     * Call when the cancel button of the current tool was clicked.
     */
    fun onCancelClicked() {
        lastClickEvent = "UiStateMenu.CANCEL_CLICKED"
        dispatchEvent("UiStateMenu.CANCEL_CLICKED")
    }

    /**
     * Descriptor of the tool on top of the stack.
     */
    val currentToolDescriptor: PanelDescriptor
        get() = toolStack[toolStack.size - 1].descriptor

    /**
     * This and the other current* getters throw on an empty stack.
     */
    val currentEntry: PanelEntry
        get() = toolStack[toolStack.size - 1]

    val currentPanel: AbstractToolPanel
        get() = toolStack[toolStack.size - 1].panel

    /**
     * Leaves the current tool, reverting its changes if [canceled] is true.
     */
    fun leaveTool(canceled: Boolean) {
        // The ground entry is never left here.
        if (toolStack.size > 1) {
            val currentEntry = currentEntry
            // A panel may refuse to leave. It then stays on the stack and only gets
            // onDetachPrevented.
            if (currentEntry.panel.canDetach()) {
                // Announce how this panel is left
                dispatchEvent(if (canceled) "UiStateMenu.CANCEL_AND_LEAVE" else "UiStateMenu.ACCEPT_AND_LEAVE")
                // Removed before detach, so during detach and revert the stack top is already the
                // panel below.
                toolStack.remove(currentEntry)
                currentEntry.panel.detach(canceled)
                if (canceled) {
                    // Runs after detach(canceled) and before onDetach.
                    currentEntry.panel.revertChanges()
                }
                currentEntry.panel.onDetach()
                // Inform about the new panel
                dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
                dispatchEvent(if (canceled) "UiStateMenu.LEAVE_AND_REVERT_TOOL" else "UiStateMenu.LEAVE_TOOL")
                // Only sent when this leave returned to the main menu.
                if (toolStack.size == 1) {
                    dispatchEvent("UiStateMenu.ENTER_GROUND")
                }
            } else {
                currentEntry.panel.onDetachPrevented(canceled)
            }
        }
    }

    fun onCloseClicked() {
        // Close and save clicks are ignored while an export is running.
        if (!progressState.z()) {
            lastClickEvent = "UiStateMenu.CLOSE_CLICKED"
            dispatchEvent("UiStateMenu.CLOSE_CLICKED")
        }
    }

    fun onSaveClicked() {
        if (!progressState.z()) {
            dispatchEvent("UiStateMenu.SAVE_CLICKED")
        }
    }

    /**
     * Opens the tool of the selected layer, or returns to the ground if no layer is selected.
     */
    fun onLayerSelectionChanged(listSettings: LayerListSettings) {
        val selectedLayer = listSettings.e0()
        if (selectedLayer != null) {
            val panelingId = selectedLayer.name
            // A selected layer without a panelingId leaves the stack unchanged.
            if (panelingId != null) {
                enterTool(panelingId)
            }
        } else {
            popToGround()
        }
    }

    fun popToGround() {
        if (toolStack.size > 1) {
            var justReverting = true
            // Removes from the top down to index 1, so the remaining indices stay valid.
            for (i in toolStack.size - 1 downTo 1) {
                val entry = toolStack.removeAt(i)
                entry.panel.detach(false)
                justReverting = false
            }
            dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
            dispatchEvent(if (justReverting) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
            dispatchEvent("UiStateMenu.ENTER_GROUND")
        }
    }

    /**
     * Replaces every tool above the ground with the tool of [toolId].
     */
    fun enterTool(toolId: String) {
        val toolDescriptor = UiState.findPanelDescriptor(toolId)
        if (toolDescriptor != null) {
            val currentEntry = currentEntry

            // Entering the tool already on top refreshes it instead of rebuilding it.
            if (currentEntry.descriptor != toolDescriptor) {
                var justReverting = true
                // justReverting stays true only if the stack held just the ground. Size 1 means
                // nothing is removed and ENTER_TOOL is sent. Size 3 means two removals and
                // LEAVE_TOOL.
                for (i in toolStack.size - 1 downTo 1) {
                    val entry = toolStack.removeAt(i)
                    entry.panel.detach(false)
                    justReverting = false
                }
                toolStack.add(toolDescriptor)
                dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
                dispatchEvent(if (justReverting) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
            } else {
                currentEntry.panel.refresh()
            }
        } else {
            // An unknown tool id falls back to the ground.
            popToGround()
        }
    }

    /**
     * Pushes the tool of [toolId] onto the stack.
     */
    fun pushTool(toolId: String?) {
        val toolDescriptor = UiState.findPanelDescriptor(toolId)
        if (toolDescriptor != null) {
            val currentEntry = currentEntry

            // Unlike enterTool, this keeps the tools below. A repeat push only sends
            // REFRESH_PANEL.
            if (toolDescriptor != currentEntry.descriptor) {
                toolStack.add(toolDescriptor)
                dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
                dispatchEvent("UiStateMenu.ENTER_TOOL")
            } else {
                dispatchEvent("UiStateMenu.REFRESH_PANEL")
            }
        } else {
            popToGround()
        }
    }

    /**
     * True while the tool bar is shown.
     */
    var isToolbarVisible = true
        private set

    /**
     * Shows or hides the tool bar; the panels update their visibility on TOOL_STACK_CHANGED.
     */
    fun F(visible: Boolean) {
        if (isToolbarVisible != visible) {
            isToolbarVisible = visible
            dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
        }
    }

    /** Short names of [currentPanel], [onAcceptClicked], [onCancelClicked], [onCloseClicked], [enterTool] and [pushTool]. */
    fun z(): AbstractToolPanel = currentPanel

    fun I() = onAcceptClicked()

    fun J() = onCancelClicked()

    fun K() = onCloseClicked()

    fun P(toolId: String) = enterTool(toolId)

    fun Q(toolId: String?) = pushTool(toolId)

    fun getPreviousEntry(toolPanel: AbstractToolPanel): PanelEntry? {
        // A panel not on the stack gives -1 - 1 = -2, and the panel at index 0 gives -1. Both make
        // getOrNull return null.
        val index = toolStack.indexOfFirst { it.panel == toolPanel } - 1

        return toolStack.getOrNull(index)
    }

    /**
     * Entry of the tool stack: a panel together with its descriptor.
     */
    class PanelEntry(@JvmField val descriptor: PanelDescriptor,
                     @JvmField val panel: AbstractToolPanel)

    /**
     * Adds entries from a descriptor by creating the panel reflectively.
     */
    class ToolStack(private val stateHandler: StateHandler) : ArrayList<PanelEntry>() {

        fun add(panelData: PanelDescriptor): Boolean {
            var panel: AbstractToolPanel? = null
            try {
                @Suppress("UNCHECKED_CAST")
                val panelClass =  panelData.panelClass as Class<AbstractToolPanel>?
                val constructor = panelClass!!.getConstructor(StateHandler::class.java)
                panel = constructor.newInstance(stateHandler)
                // An unlicensed panel is discarded, and add then returns false without pushing.
                if (!panel!!.allowedByLicense()) {
                    panel = null
                    Log.e("IMGLY", "Your license do not cover this feature")
                }
            } catch (e: NoClassDefFoundError) {
                Log.e("IMGLY", "Panel class not found, you may not have included the package", e)
                panel = null
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }

            return if (panel != null) {
                val entry = PanelEntry(panelData, panel)
                add(entry)
            } else {
                Log.e("IMGLY", "Panel class not found, you may not have included the package")
                false
            }
        }
    }
}
