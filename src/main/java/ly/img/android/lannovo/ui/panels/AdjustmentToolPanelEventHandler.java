/*
 * Sends four events to an AdjustmentToolPanel, all listed as main-thread events. Undo, redo and
 * history-created refresh the panel's toggle states from the HistoryState model. A
 * color-adjustment revert refreshes its seek slider. The three name arrays tell the base listener
 * how each event is delivered, and only the main-thread list has entries. When a panel is added,
 * add checks the inherited initStates for these names and queues the matching refresh on the main
 * thread, so the panel gets the update those events would bring.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Dispatches history and color adjustment revert events to the adjustment panel.
 */
@Deprecated
public final class AdjustmentToolPanelEventHandler extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements $EventCall_HistoryState_UNDO.MainThread<AdjustmentToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<AdjustmentToolPanel>,
        $EventCall_ColorAdjustmentSettings_STATE_REVERTED.MainThread<AdjustmentToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<AdjustmentToolPanel> {

    /**
     * Empty, so no event reaches this panel synchronously.
     */
    private final static String[] synchronyEventNames = new String[]{};
    /**
     * These strings must match the names that add looks up in initStates.
     */
    private final static String[] mainThreadEventNames = new String[]{"HistoryState.UNDO", "HistoryState.REDO", "ColorAdjustmentSettings.STATE_REVERTED", "HistoryState.HISTORY_CREATED"};
    private final static String[] workerThreadEventNames = new String[]{};

    @Override
    public final String[] getSynchronyEventNames() {
        // Returns the shared static array itself, so callers must not modify it.
        return synchronyEventNames;
    }

    @Override
    public final String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    /**
     * O, k0 and undoItemOnMainThread all refresh the panel from HistoryState.
     */
    @Override
    public final void O(Object owner) {
        ((AdjustmentToolPanel) owner).applyToggleStates(getStateModel(HistoryState.class));
    }

    /**
     * This is the same refresh that add queues through AdjustmentToolPanelRefreshTask.
     */
    @Override
    public final void applyRevertedItem(Object owner) {
        ((AdjustmentToolPanel) owner).refreshSeekSlider();
    }

    /**
     * Synchronized so that registering the panel and checking initStates are not interleaved with
     * another add. The panel is registered before any refresh is queued.
     */
    @Override
    public final synchronized void add(Object object) {
        final AdjustmentToolPanel p = (AdjustmentToolPanel) object;
        super.add(p);
        // All three history names share one refresh, so at most one task is queued even when
        // several are present.
        if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED")) {
            // The task reads HistoryState when it runs, not at the moment add is called.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public final void run() {
                    p.applyToggleStates(AdjustmentToolPanelEventHandler.this.getStateModel(HistoryState.class));
                }
            });
        }
        // This check is separate, so both tasks can be queued: the history refresh first, then the
        // slider refresh.
        if (initStates.contains("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(new AdjustmentToolPanelRefreshTask(p));
        }
    }

    @Override
    public final void k0(Object owner) {
        ((AdjustmentToolPanel) owner).applyToggleStates(getStateModel(HistoryState.class));
    }

    @Override
    public final void undoItemOnMainThread(Object owner) {
        ((AdjustmentToolPanel) owner).applyToggleStates(getStateModel(HistoryState.class));
    }
}
