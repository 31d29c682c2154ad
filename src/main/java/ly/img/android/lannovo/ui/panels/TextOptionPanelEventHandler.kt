/*
 * Routes editor state events to a TextOptionToolPanel: each override casts the subscriber and
 * calls a panel update for the layer toggle, history options, option values or visibility. h1
 * instead pushes the text tool onto UiStateMenu when the panel is attached. Two ValueDebouncers
 * sit between some events and the panel: localStateSaver saves local state only when the current
 * tool's panel class equals the panel's class, and toolStackHandler updates visibility from
 * UiStateMenu. On add, the handler replays updates for the event names found in initStates, so a
 * newly added panel reflects states that were set before it subscribed.
 */
package ly.img.android.lannovo.ui.panels

import ly.img.android.events.`$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED`
import ly.img.android.events.`$EventCall_EditorShowState_LAYER_TOUCH_END`
import ly.img.android.events.`$EventCall_HistoryState_HISTORY_CREATED`
import ly.img.android.events.`$EventCall_HistoryState_REDO`
import ly.img.android.events.`$EventCall_HistoryState_UNDO`
import ly.img.android.events.`$EventCall_LayerListSettings_LAYER_LIST`
import ly.img.android.events.`$EventCall_LayerListSettings_SELECTED_LAYER`
import ly.img.android.events.`$EventCall_TextLayerSettings_CONFIG`
import ly.img.android.events.`$EventCall_UiStateMenu_TOOL_STACK_CHANGED`
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.ValueDebouncer

/**
 * Event handler to refresh the [TextOptionToolPanel]
 */

@Deprecated("")
class TextOptionPanelEventHandler : AbstractStateListener(), `$EventCall_TextLayerSettings_CONFIG`.Synchrony<TextOptionToolPanel>, `$EventCall_HistoryState_UNDO`.MainThread<TextOptionToolPanel>, `$EventCall_HistoryState_REDO`.MainThread<TextOptionToolPanel>, `$EventCall_HistoryState_HISTORY_CREATED`.MainThread<TextOptionToolPanel>, `$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED`.MainThread<TextOptionToolPanel>, `$EventCall_LayerListSettings_SELECTED_LAYER`.MainThread<Any>, `$EventCall_EditorShowState_LAYER_TOUCH_END`.Synchrony<TextOptionToolPanel>, `$EventCall_UiStateMenu_TOOL_STACK_CHANGED`.MainThread<Any>, `$EventCall_LayerListSettings_LAYER_LIST`.MainThread<TextOptionToolPanel> {
    /**
     * This runnable refreshes the layer toggle of the text option panel.
     */
    private class TextRefreshTask internal constructor(private val p: TextOptionToolPanel) : ThreadUtils.MainThreadTask() {
        override fun run() {
            p.updateLayerToggle()
        }
    }

    /**
     * Two synchrony names pair with the two Synchrony interfaces in the class header; the seven
     * main-thread names pair with the MainThread ones.
     */
    private val syncEventNames = arrayOf("TextLayerSettings.CONFIG", "EditorShowState.LAYER_TOUCH_END")
    private val mainThreadEventNames = arrayOf("HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "EditorShowState.LAYER_DOUBLE_TAPPED", "LayerListSettings.SELECTED_LAYER", "UiStateMenu.TOOL_STACK_CHANGED", "LayerListSettings.LAYER_LIST")
    private val workerThreadEventNames = arrayOf<String>()


    /**
     * The == check on Class objects skips the save for any panel that is not exactly the current
     * tool's panel class.
     */
    private val localStateSaver: ValueDebouncer<TextOptionToolPanel> = ValueDebouncer<TextOptionToolPanel>().also { debouncer ->
        debouncer.setCallback(object : ValueDebouncer.Listener<TextOptionToolPanel> {
            override fun onFire(o: TextOptionToolPanel) {
                if (getStateModel(UiStateMenu::class.java).currentToolDescriptor.panelClass == o.javaClass) {
                    o.saveLocalState()
                }
            }
        })
    }

    /**
     * UiStateMenu is read when the debouncer fires, so the visibility reflects the menu at that
     * moment.
     */
    private val toolStackHandler: ValueDebouncer<TextOptionToolPanel> = ValueDebouncer<TextOptionToolPanel>().also { debouncer ->
        debouncer.setCallback(object : ValueDebouncer.Listener<TextOptionToolPanel> {
            override fun onFire(o: TextOptionToolPanel) {
                o.updateVisibility(getStateModel(UiStateMenu::class.java))
            }
        })
    }

    override fun acceptLayerList(o: Any) = (o as TextOptionToolPanel).updateLayerToggle()

    /**
     * The Boolean argument is ignored, and the panel goes to the debouncer with 30.
     */
    override fun N(o: Any, z: Boolean) {
        toolStackHandler.delay(30, o as TextOptionToolPanel)
    }

    override fun O(o: Any) = (o as TextOptionToolPanel).updateHistoryOptions(getStateModel(HistoryState::class.java))

    override fun e(o: Any) {
        localStateSaver.delay(30, o as TextOptionToolPanel)
    }

    override fun acceptSelectedLayer(o: Any, z: Boolean) = (o as TextOptionToolPanel).updateLayerToggle()

    /**
     * A detached panel ignores the event; only an attached one pushes the tool with id
     * "imgly_tool_text".
     */
    override fun h1(o: Any) {
        if ((o as TextOptionToolPanel).isAttached)
            getStateModel(UiStateMenu::class.java).pushTool("imgly_tool_text")
    }

    override fun k0(o: Any) = (o as TextOptionToolPanel).updateHistoryOptions(getStateModel(HistoryState::class.java))

    /**
     * Updates option values only, leaving history options and the layer toggle unchanged.
     */
    override fun n1(o: Any) = (o as TextOptionToolPanel).updateOptionValues()

    /**
     * Same work as k0 and O: the history options are refreshed from the current HistoryState.
     */
    override fun undoItemOnMainThread(o: Any) = (o as TextOptionToolPanel).updateHistoryOptions(getStateModel(HistoryState::class.java))

    @Synchronized
    override fun add(stateSubscriber: Any) {
        val p = stateSubscriber as TextOptionToolPanel
        super.add(p)

        // The save is scheduled directly on the calling thread, not posted.
        if (initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
            localStateSaver.delay(30, p)
        }


        // updateOptionValues runs immediately on the calling thread, unlike the history and layer
        // branches below, which post to the main thread.
        if (initStates.contains("TextLayerSettings.CONFIG")) {
            p.updateOptionValues()
        }

        // Any one of the three history states triggers a single history options update.
        if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadTask() {
                override fun run() {
                    p.updateHistoryOptions(getStateModel(HistoryState::class.java))
                }
            })
        }

        // A layer list or selected layer state posts one layer toggle update.
        if (initStates.contains("LayerListSettings.LAYER_LIST") || initStates.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(TextRefreshTask(p))
        }
        // The debouncer call itself is posted to the main thread, so the visibility update starts
        // from there.
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadTask() {
                override fun run() {
                    toolStackHandler.delay(30, p)
                }
            })
        }
    }

    override fun getWorkerThreadEventNames() = workerThreadEventNames

    override fun getMainThreadEventNames() = mainThreadEventNames

    override fun getSynchronyEventNames() = syncEventNames

}
