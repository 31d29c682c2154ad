/*
 * Forwards editor state events to an EditorActivity target, grouped by the thread they are
 * delivered on. Most callbacks cast the target and call one EditorActivity method. ACCEPT_CLICKED,
 * CANCEL_CLICKED and CLOSE_CLICKED share runOnMainThread, which reads UiStateMenu.lastClickEvent
 * to choose the action. When a target is added, add replays every event name already present in
 * initStates. The name arrays in the companion must match the string checks in add and
 * runOnMainThread.
 */
package ly.img.android.lannovo.ui.activity

import ly.img.android.events.`$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`
import ly.img.android.events.`$EventCall_EditorShowState_IMAGE_RECT`
import ly.img.android.events.`$EventCall_LoadState_IS_READY`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_BROKEN`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`
import ly.img.android.events.`$EventCall_UiStateMenu_ACCEPT_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CANCEL_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CLOSE_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_ENTER_GROUND`
import ly.img.android.events.`$EventCall_UiStateMenu_LEAVE_TOOL`
import ly.img.android.events.`$EventCall_UiStateMenu_SAVE_CLICKED`
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Routes editor state events to [EditorActivity].
 */
@Deprecated("")
class a_2 : ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener(), `$EventCall_UiStateMenu_ACCEPT_CLICKED`.MainThread<EditorActivity>, `$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`.MainThread<EditorActivity>, `$EventCall_LoadState_SOURCE_IS_BROKEN`.MainThread<EditorActivity>, `$EventCall_UiStateMenu_ENTER_GROUND`.MainThread<EditorActivity>, `$EventCall_LoadState_IS_READY`.MainThread<EditorActivity>, `$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`.MainThread<EditorActivity>, `$EventCall_UiStateMenu_CLOSE_CLICKED`.MainThread<EditorActivity>, `$EventCall_EditorShowState_IMAGE_RECT`.MainThread<EditorActivity>, `$EventCall_UiStateMenu_LEAVE_TOOL`.MainThread<EditorActivity>, `$EventCall_UiStateMenu_SAVE_CLICKED`.Synchrony<EditorActivity>, `$EventCall_UiStateMenu_CANCEL_CLICKED`.MainThread<EditorActivity> {

    /**
     * The same w() call is reached from t0 and from the IMAGE_RECT or LEAVE_TOOL replay in add, so
     * those paths must stay in step.
     */
    override fun B0(target: Any) = (target as EditorActivity).w()

    /**
     * SAVE_CLICKED is the only Synchrony event, so this call runs on the posting thread rather
     * than being moved to the main thread.
     */
    override fun C(target: Any) = (target as EditorActivity).v()

    /**
     * E and J are not overrides; they are reached only through the lastClickEvent dispatch below.
     */
    fun E(target: Any) = (target as EditorActivity).s()

    fun J(target: Any) = (target as EditorActivity).r()

    /**
     * ACCEPT_CLICKED, CANCEL_CLICKED and CLOSE_CLICKED arrive on this one callback; the menu
     * state tells which click was sent.
     */
    override fun runOnMainThread(target: Any) {
        // No branch matches a value outside the three names, null included, so such a click does
        // nothing.
        when (getStateModel(UiStateMenu::class.java).lastClickEvent) {
            "UiStateMenu.ACCEPT_CLICKED" -> J(target)
            "UiStateMenu.CANCEL_CLICKED" -> E(target)
            "UiStateMenu.CLOSE_CLICKED" -> U0(target)
        }
    }

    /**
     * Broken and unsupported sources both end in z(), here and in add.
     */
    override fun onSourceBroken(target: Any) = (target as EditorActivity).z()

    /**
     * Reached only for CLOSE_CLICKED through runOnMainThread.
     */
    fun U0(target: Any) = (target as EditorActivity).t()

    /**
     * Starting a background export closes the editor activity instead of calling into the editor.
     */
    override fun startBackgroundExport(target: Any) = (target as EditorActivity).finish()

    /**
     * Synchronized so that registration and replay for one target do not interleave with another
     * add.
     */
    @Synchronized
    override fun add(target: Any) {
        val activity = target as EditorActivity
        // The target is registered before replay, so it also gets any events posted after this
        // point.
        super.add(activity)
        // Both names are tested in one condition, so z() is posted once even when both are in
        // initStates.
        if (initStates.contains("LoadState.SOURCE_IS_BROKEN") || initStates.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.z()
                }
            })
        }
        if (initStates.contains("LoadState.IS_READY")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.y()
                }
            })
        }
        // Combined the same way, so w() is posted at most once for IMAGE_RECT and LEAVE_TOOL.
        if (initStates.contains("EditorShowState.IMAGE_RECT") || initStates.contains("UiStateMenu.LEAVE_TOOL")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.w()
                }
            })
        }
        // ENTER_GROUND does not touch the activity; like z(target), it calls k0(null) on
        // LayerListSettings.
        if (initStates.contains("UiStateMenu.ENTER_GROUND")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    getStateModel(LayerListSettings::class.java).k0(null)
                }
            })
        }
        // Unlike runOnMainThread, which runs one click action by lastClickEvent, replay posts a
        // call for every click name present, so two or three can run.
        if (initStates.contains("UiStateMenu.ACCEPT_CLICKED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.r()
                }
            })
        }
        if (initStates.contains("UiStateMenu.CANCEL_CLICKED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.s()
                }
            })
        }
        if (initStates.contains("UiStateMenu.CLOSE_CLICKED")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.t()
                }
            })
        }
        // Replay honours an export already started by finishing the newly added activity.
        if (initStates.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
            ThreadUtils.runOnMainThread(object : ThreadUtils.b_2() {
                override fun run() {
                    activity.finish()
                }
            })
        }
        // Runs inline instead of being posted, matching SAVE_CLICKED's Synchrony registration; it
        // runs on the caller's thread while the lock is held.
        if (initStates.contains("UiStateMenu.SAVE_CLICKED")) {
            activity.v()
        }
    }

    override fun onSourceUnsupported(target: Any) = (target as EditorActivity).z()

    override fun onReady(target: Any) = (target as EditorActivity).y()

    override fun t0(target: Any) = (target as EditorActivity).w()

    /**
     * ENTER_GROUND handler; it acts on layer settings, and the target is not used.
     */
    override fun z(target: Any) {
        getStateModel(LayerListSettings::class.java).k0(null)
    }

    /**
     * Each array names the events routed to one delivery thread.
     */
    override fun getMainThreadEventNames(): Array<String> {
        return b
    }

    override fun getSynchronyEventNames(): Array<String> {
        return a
    }

    override fun getWorkerThreadEventNames(): Array<String> {
        return c
    }

    companion object {
        /**
         * Only SAVE_CLICKED is delivered synchronously.
         */
        private val a = arrayOf("UiStateMenu.SAVE_CLICKED")

        /**
         * Ten names delivered on the main thread; removing one here stops its callback even though
         * the method stays.
         */
        private val b = arrayOf("UiStateMenu.ACCEPT_CLICKED", "LoadState.SOURCE_IS_UNSUPPORTED", "LoadState.SOURCE_IS_BROKEN", "UiStateMenu.ENTER_GROUND", "LoadState.IS_READY", "EditorSaveState.EXPORT_START_IN_BACKGROUND", "UiStateMenu.CLOSE_CLICKED", "EditorShowState.IMAGE_RECT", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.CANCEL_CLICKED")

        /**
         * Empty, so no event is delivered on a worker thread.
         */
        private val c = arrayOf<String>()
    }
}
