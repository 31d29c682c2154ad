/*
 * Routes editor state events to a StickerOptionToolPanel: each override casts the subscriber it
 * receives and calls the matching panel update for the layer toggle, option values, colors,
 * history options or visibility. The event names are split into a synchrony array and a
 * main-thread array, and the worker-thread array is empty. Two ValueDebouncers sit between some
 * events and the panel: one updates visibility from UiStateMenu, and the other saves the panel's
 * local state. When a panel is added, add replays the updates for each listed event name that
 * initStates already contains, so a late subscriber still catches up.
 */
package ly.img.android.lannovo.ui.panels

import ly.img.android.events.`$EventCall_EditorShowState_LAYER_TOUCH_END`
import ly.img.android.events.`$EventCall_HistoryState_HISTORY_CREATED`
import ly.img.android.events.`$EventCall_HistoryState_REDO`
import ly.img.android.events.`$EventCall_HistoryState_UNDO`
import ly.img.android.events.`$EventCall_ImageStickerLayerSettings_COLORIZE_COLOR`
import ly.img.android.events.`$EventCall_ImageStickerLayerSettings_CONFIG`
import ly.img.android.events.`$EventCall_ImageStickerLayerSettings_SOLID_COLOR`
import ly.img.android.events.`$EventCall_LayerListSettings_LAYER_LIST`
import ly.img.android.events.`$EventCall_LayerListSettings_RESELECTED_LAYER`
import ly.img.android.events.`$EventCall_LayerListSettings_SELECTED_LAYER`
import ly.img.android.events.`$EventCall_UiStateMenu_TOOL_STACK_CHANGED`
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.ValueDebouncer

/**
 * Event handler to refresh the [StickerOptionToolPanel]
 */
@Deprecated("")
class StickerOptionPanelEventHandler : AbstractStateListener(), `$EventCall_LayerListSettings_RESELECTED_LAYER`.Synchrony<StickerOptionToolPanel>, `$EventCall_EditorShowState_LAYER_TOUCH_END`.Synchrony<StickerOptionToolPanel>, `$EventCall_ImageStickerLayerSettings_CONFIG`.MainThread<StickerOptionToolPanel>, `$EventCall_UiStateMenu_TOOL_STACK_CHANGED`.MainThread<Any>, `$EventCall_LayerListSettings_LAYER_LIST`.MainThread<StickerOptionToolPanel>, `$EventCall_ImageStickerLayerSettings_COLORIZE_COLOR`.MainThread<StickerOptionToolPanel>, `$EventCall_HistoryState_UNDO`.MainThread<StickerOptionToolPanel>, `$EventCall_HistoryState_REDO`.MainThread<StickerOptionToolPanel>, `$EventCall_HistoryState_HISTORY_CREATED`.MainThread<StickerOptionToolPanel>, `$EventCall_LayerListSettings_SELECTED_LAYER`.MainThread<Any>, `$EventCall_ImageStickerLayerSettings_SOLID_COLOR`.MainThread<StickerOptionToolPanel> {

    /**
     * add posts this when a layer list or selected layer state is already present.
     */
    private class StickerRefreshTask internal constructor(private val p: StickerOptionToolPanel) : ThreadUtils.MainThreadTask() {

        override fun run() {
            p.updateLayerToggle()
        }
    }


    /**
     * add posts this only for an undo or redo state; it updates option values, while history
     * options get their own task.
     */
    private class StickerHistoryTask internal constructor(private val p: StickerOptionToolPanel) : ThreadUtils.MainThreadTask() {

        override fun run() {
            p.updateOptionValues()
        }
    }

    /**
     * Makes the same two calls as applyConfigOnMainThread, in the same order: refresh, then
     * updateOptionValues.
     */
    private class StickerRefreshAndUpdateTask internal constructor(private val p: StickerOptionToolPanel) : ThreadUtils.MainThreadTask() {

        override fun run() {
            p.refresh()
            p.updateOptionValues()
        }
    }

    /**
     * add posts this when a colorize or solid color state is present.
     */
    private class StickerColorTask internal constructor(private val p: StickerOptionToolPanel) : ThreadUtils.MainThreadTask() {
        override fun run() {
            p.updateColorOptions()
        }
    }

    /**
     * Each name pairs with a Synchrony interface in the class header; the nine MainThread
     * interfaces pair with mainThreadEventNames.
     */
    private val syncEventNames = arrayOf("LayerListSettings.RESELECTED_LAYER", "EditorShowState.LAYER_TOUCH_END")

    private val mainThreadEventNames = arrayOf("ImageStickerLayerSettings.CONFIG", "UiStateMenu.TOOL_STACK_CHANGED", "LayerListSettings.LAYER_LIST", "ImageStickerLayerSettings.COLORIZE_COLOR", "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "LayerListSettings.SELECTED_LAYER", "ImageStickerLayerSettings.SOLID_COLOR")
    /**
     * Empty: no event is handled on a worker thread.
     */
    private val workerThreadEventNames = arrayOf<String>()

    /**
     * UiStateMenu is read when the debouncer fires, not when the event arrives, so the visibility
     * update uses the menu state as of the fire.
     */
    private val menuStateHandler: ValueDebouncer<StickerOptionToolPanel> = ValueDebouncer<StickerOptionToolPanel>().also { debouncer ->
        debouncer.setCallback(object : ValueDebouncer.Listener<StickerOptionToolPanel> {
            override fun onFire(o: StickerOptionToolPanel) {
                o.updateVisibility(getStateModel(UiStateMenu::class.java))
            }
        })
    }

    /**
     * Compares Class objects with ==, so the save runs only when the current tool's panel class is
     * exactly the panel's runtime class.
     */
    private val localStateSaver: ValueDebouncer<StickerOptionToolPanel> = ValueDebouncer<StickerOptionToolPanel>().also { debouncer ->
        debouncer.setCallback(object : ValueDebouncer.Listener<StickerOptionToolPanel> {
            override fun onFire(o: StickerOptionToolPanel) {
                if (getStateModel(UiStateMenu::class.java).currentToolDescriptor.panelClass == o.javaClass) {
                    o.saveLocalState()
                }
            }
        })
    }

    /**
     * acceptReselectedLayer and e both hand the panel to localStateSaver with 30 instead of saving
     * directly.
     */
    override fun acceptReselectedLayer(o: Any) {
        localStateSaver.delay(30, o as StickerOptionToolPanel)
    }

    override fun e(o: Any) {
        localStateSaver.delay(30, o as StickerOptionToolPanel)
    }

    override fun applyConfigOnMainThread(event: Any) {
        val o = event as StickerOptionToolPanel
        o.refresh()
        o.updateOptionValues()
    }

    /**
     * The Boolean argument is ignored.
     */
    override fun N(o: Any, z: Boolean) {
        menuStateHandler.delay(30, o as StickerOptionToolPanel)
    }

    /**
     * Layer list changes and selected layer changes, handled next, lead to the same toggle update.
     */
    override fun acceptLayerList(o: Any) =
            (o as StickerOptionToolPanel).updateLayerToggle()

    override fun acceptSelectedLayer(o: Any, z: Boolean) =
            (o as StickerOptionToolPanel).updateLayerToggle()

    override fun applySolidColorOnMainThread(o: Any) =
            (o as StickerOptionToolPanel).updateColorOptions()

    /**
     * The current HistoryState model is fetched at call time and passed to the panel.
     */
    override fun O(o: Any) =
            (o as StickerOptionToolPanel).updateHistoryOptions(getStateModel(HistoryState::class.java))

    /**
     * k0 and undoItemOnMainThread do the same work: history options first, then option values.
     */
    override fun k0(event: Any) {
        val o = event as StickerOptionToolPanel
        o.updateHistoryOptions(getStateModel(HistoryState::class.java))
        o.updateOptionValues()
    }

    override fun undoItemOnMainThread(event: Any) {
        val o = event as StickerOptionToolPanel
        o.updateHistoryOptions(getStateModel(HistoryState::class.java))
        o.updateOptionValues()
    }

    override fun applyColorizeColorOnMainThread(o: Any) =
            (o as StickerOptionToolPanel).updateColorOptions()

    @Synchronized
    override fun add(stateSubscriber: Any) {
        val p = stateSubscriber as StickerOptionToolPanel
        // The panel is registered with the base listener before any catch-up work below is posted.
        super.add(p)

        // Any one of the three history states is enough to update the history options once.
        if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadTask() {
                override fun run() {
                    p.updateHistoryOptions(getStateModel(HistoryState::class.java))
                }
            })
        }
        if (initStates.contains("LayerListSettings.LAYER_LIST") || initStates.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(StickerRefreshTask(p))
        }
        // The debouncer call itself is posted to the main thread, so the visibility update starts
        // from there.
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadTask() {
                override fun run() {
                    menuStateHandler.delay(30, p)
                }
            })
        }
        // For undo or redo, the option values are updated as well as the history options.
        if (initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.UNDO")) {
            ThreadUtils.runOnMainThread(StickerHistoryTask(p))
        }
        if (initStates.contains("ImageStickerLayerSettings.CONFIG")) {
            ThreadUtils.runOnMainThread(StickerRefreshAndUpdateTask(p))
        }
        if (initStates.contains("ImageStickerLayerSettings.COLORIZE_COLOR") || initStates.contains("ImageStickerLayerSettings.SOLID_COLOR")) {
            ThreadUtils.runOnMainThread(StickerColorTask(p))
        }
        // Unlike the other branches, this one calls the debouncer directly on the calling thread
        // instead of posting a task.
        if (initStates.contains("EditorShowState.LAYER_TOUCH_END") || initStates.contains("LayerListSettings.RESELECTED_LAYER")) {
            localStateSaver.delay(30, p)
        }
    }

    override fun getWorkerThreadEventNames() = workerThreadEventNames

    override fun getMainThreadEventNames() = mainThreadEventNames

    override fun getSynchronyEventNames() = syncEventNames
}
