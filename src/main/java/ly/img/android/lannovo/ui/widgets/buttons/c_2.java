/*
 * Binds CancelButton views to editor tool events on the main thread. Unlike the accept binders it
 * has no source-info handler. Visibility therefore comes only from the debounced j() call, which
 * shows the button when the current panel is cancelable and hides it with GONE otherwise. All
 * three tool events pass the button to one shared ValueDebouncer. add() replays a single refresh
 * when any tool event name is already in initStates.
 */
package ly.img.android.lannovo.ui.widgets.buttons;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

/**
 * Class of the CancelButton binder, contain the action to Synchronise between
 * {@link ly.img.android.lannovo.ui.widgets.buttons.CancelButton} and {@link ly.img.android.lannovo.ui.model.state.UiStateMenu}
 */
@Deprecated
public final class c_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread<CancelButton>,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread<CancelButton>,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread<CancelButton>
{
    /**
     * With empty synchrony and worker-thread lists, only the three names in c are delivered.
     */
    private static final String[] b = new String[0];
    private static final String[] c = {"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL",
            "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private static final String[] d = new String[0];

    /**
     * Shared by every added cancel button; its callback runs j() on the fired value.
     */
    private ValueDebouncer<CancelButton> a;

    public c_2() {
        ValueDebouncer<CancelButton> updater = new ValueDebouncer<>();
        updater.setCallback(new ValueDebouncer.Listener() {
            @Override
            public final void onFire(Object button) {
                ((CancelButton) button).j();
            }
        });
        a = updater;
    }

    @Override
    public final void D(Object button) {
        CancelButton cancelButton = (CancelButton) button;
        // All three handlers use the same delay of 30, so they end in the one j() refresh path.
        a.delay(30, cancelButton);
    }

    @Override
    public final void c(Object button) {
        CancelButton cancelButton = (CancelButton) button;
        a.delay(30, cancelButton);
    }

    @Override
    public final void t0(Object button) {
        CancelButton cancelButton = (CancelButton) button;
        a.delay(30, cancelButton);
    }

    /**
     * Init function to sync {@link ly.img.android.lannovo.ui.widgets.buttons.CancelButton} with Main Thread
     *
     * @param object is the new CancelButton
     */
    @Override
    public final synchronized void add(Object object) {
        final CancelButton cancelButton = (CancelButton) object;
        super.add(cancelButton);
        // One replay covers all three names, since each handler would queue the same refresh.
        if (initStates.contains("UiStateMenu.ENTER_TOOL")
            || initStates.contains("UiStateMenu.LEAVE_TOOL")
            || initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    // c_2.this.a reaches the outer debouncer field from inside the anonymous
                    // runnable.
                    c_2.this.a.delay(30, cancelButton);
                }
            });
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
        return c;
    }

    @Override
    public final String[] getSynchronyEventNames() {
        return b;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return d;
    }
}
