/*
 * Sends seven events to a BrushToolPanel. Undo, redo and history-created call j with the current
 * HistoryState. Layer-list and selected-layer events call k(), and brush color calls m(); all of
 * these are main-thread events. Layer touch end is the only synchronous event, and it never
 * changes the panel directly. Instead it passes the panel to touchEventQueue with delay(30, ...).
 * The queue's onFire callback saves the panel's local state only if the current menu panel is that
 * panel's class or ColorOptionBrushToolPanel. add replays each of these paths for names found in
 * initStates.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.Objects;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

@Deprecated
public final class BrushToolPanelEventHandler extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements $EventCall_HistoryState_UNDO.MainThread<BrushToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<BrushToolPanel>,
        $EventCall_BrushSettings_COLOR.MainThread<BrushToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<BrushToolPanel>,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<BrushToolPanel>,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread<BrushToolPanel> {

    /**
     * For this event, e only calls delay on touchEventQueue, so the synchronous path does little
     * work.
     */
    private final static String[] synchronyEventNames = new String[]{"EditorShowState.LAYER_TOUCH_END"};
    private final static String[] mainThreadEventNames = new String[]{"HistoryState.UNDO", "HistoryState.REDO", "BrushSettings.COLOR", "HistoryState.HISTORY_CREATED", "LayerListSettings.SELECTED_LAYER", "LayerListSettings.LAYER_LIST"};
    private final static String[] workerThreadEventNames = new String[]{};
    /**
     * Created once in the constructor and shared by e and add, so both kinds of touch-end handling
     * go through the same onFire callback.
     */
    private ValueDebouncer<BrushToolPanel> touchEventQueue;

    public BrushToolPanelEventHandler() {
        // Built in a local variable and stored in the field only after its callback is attached.
        final ValueDebouncer<BrushToolPanel> touchEventQueue = new ValueDebouncer<>();
        touchEventQueue.setCallback(new ValueDebouncer.Listener() {
            @Override
            public final void onFire(Object object) {
                // Throws ClassCastException for an object that is not a BrushToolPanel, and
                // NullPointerException if the queue fires with null.
                AbstractToolPanel panel = (BrushToolPanel) object;
                UiStateMenu menuState = BrushToolPanelEventHandler.this.getStateModel(UiStateMenu.class);
                Objects.requireNonNull(panel);
                // The class comparison is exact, so a subclass of the current panel's class does
                // not match. If the current panel is any class other than these two, the touch end
                // is dropped without saving.
                Class<?> current = menuState.getCurrentPanel().getClass();
                if (current == panel.getClass() || current == ColorOptionBrushToolPanel.class) {
                    panel.saveLocalState();
                }
            }
        });
        this.touchEventQueue = touchEventQueue;
    }

    @Override
    public final String[] getSynchronyEventNames() {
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
     * acceptLayerList and acceptSelectedLayer both call k(), the same call that
     * BrushToolPanelLayerTask makes; acceptSelectedLayer ignores its boolean.
     */
    @Override
    public final void acceptLayerList(Object owner) {
        ((BrushToolPanel) owner).k();
    }

    /**
     * Same call as BrushToolPanelColorTask.
     */
    @Override
    public final void applyColor(Object owner) {
        ((BrushToolPanel) owner).m();
    }

    /**
     * O, k0 and undoItemOnMainThread each call j with the HistoryState model as it is when the
     * event arrives.
     */
    @Override
    public final void O(Object owner) {
        ((BrushToolPanel) owner).j(getStateModel(HistoryState.class));
    }

    /**
     * Synchronized, and the panel is registered before any replay. The checks run in this order:
     * layer, history, touch end, color. The main-thread tasks are queued in that order.
     */
    @Override
    public final synchronized void add(Object object) {
        final BrushToolPanel p = (BrushToolPanel) object;
        super.add(p);
        // Either layer name queues a single k() task, not two.
        if (initStates.contains("LayerListSettings.LAYER_LIST") || initStates.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new BrushToolPanelLayerTask(p));
        }
        if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    p.j(BrushToolPanelEventHandler.this.getStateModel(HistoryState.class));
                }
            });
        }
        // Unlike the other names, this goes through touchEventQueue with the same delay that e
        // uses, not through runOnMainThread.
        if (initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
            touchEventQueue.delay(30, p);
        }
        if (initStates.contains("BrushSettings.COLOR")) {
            ThreadUtils.runOnMainThread(new BrushToolPanelColorTask(p));
        }
    }

    /**
     * Runs synchronously when the event is delivered, and only schedules the delayed state check.
     */
    @Override
    public final void e(Object owner) {
        BrushToolPanel panel = (BrushToolPanel) owner;
        touchEventQueue.delay(30, panel);
    }

    @Override
    public final void acceptSelectedLayer(Object owner, boolean state) {
        ((BrushToolPanel) owner).k();
    }

    @Override
    public final void k0(Object owner) {
        ((BrushToolPanel) owner).j(getStateModel(HistoryState.class));
    }

    @Override
    public final void undoItemOnMainThread(Object owner) {
        ((BrushToolPanel) owner).j(getStateModel(HistoryState.class));
    }
}
