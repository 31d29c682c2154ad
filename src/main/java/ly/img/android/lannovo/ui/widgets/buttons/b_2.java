/*
 * Binds AcceptTextButton views to editor state using the same pattern as the icon button. The
 * difference is that the debounced refresh calls the button's a(), which sets the text to the save
 * or accept string instead of swapping an icon. Source-info events set visibility directly from
 * whether LoadState reports a broken source. The three tool events share a single ValueDebouncer
 * for every button this binder holds. add() replays handlers for events already listed in
 * initStates, so a button attached later starts in the current state.
 */
package ly.img.android.lannovo.ui.widgets.buttons;

import android.view.View;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.ValueDebouncer;

/**
 * Class of the AcceptTextButton binder, contain the action to Synchronise between
 * {@link ly.img.android.lannovo.ui.widgets.buttons.AcceptTextButton} and {@link ly.img.android.lannovo.ui.model.state.UiStateMenu}
 *
 */
@Deprecated
public final class b_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
        $EventCall_LoadState_SOURCE_INFO.MainThread<AcceptTextButton>,
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread<AcceptTextButton>,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread<AcceptTextButton>,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread<AcceptTextButton>
{
    /**
     * The synchrony list and the worker-thread list d are both empty, so all four events come in
     * through c on the main thread.
     */
    private static final String[] b = new String[0];
    private static final String[] c = {"LoadState.SOURCE_INFO", "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL",
            "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private static final String[] d = new String[0];

    /**
     * One instance per binder; the callback below casts whatever value is fired back to
     * AcceptTextButton.
     */
    private ValueDebouncer<AcceptTextButton> a;

    public b_2() {
        ValueDebouncer<AcceptTextButton> updater = new ValueDebouncer<>();
        updater.setCallback(new ValueDebouncer.Listener() {
            @Override
            public final void onFire(Object button) {
                ((AcceptTextButton) button).a();
            }
        });
        a = updater;
    }

    /**
     * A broken source gives INVISIBLE, which still reserves the button's space. a() uses GONE when
     * the panel is not acceptable, and whichever of the two runs last decides the visibility.
     */
    @Override
    public final void onSourceInfoLoaded(Object acceptTextButton) {
        ((AcceptTextButton) acceptTextButton).setVisibility(
            getStateModel(LoadState.class).isBroken() ?
                View.INVISIBLE :
                View.VISIBLE
        );
    }

    @Override
    public final void D(Object button) {
        AcceptTextButton acceptTextButton = (AcceptTextButton) button;
        // Each of the three tool handlers queues the button with a delay of 30, so they all share
        // the single a() refresh path.
        a.delay(30, acceptTextButton);
    }

    @Override
    public final void c(Object button) {
        AcceptTextButton acceptTextButton = (AcceptTextButton) button;
        a.delay(30, acceptTextButton);
    }

    @Override
    public final void t0(Object button) {
        AcceptTextButton acceptTextButton = (AcceptTextButton) button;
        a.delay(30, acceptTextButton);
    }

    /**
     * Init function to sync {@link AcceptTextButton} with Main Thread
     *
     * @param object is the new AcceptTextButton
     */
    @Override
    public final synchronized void add(Object object) {
        final AcceptTextButton acceptTextButton = (AcceptTextButton) object;
        super.add(acceptTextButton);
        // Replay for a button added after the source info arrived. It is posted to the main thread
        // because it changes view visibility.
        if (initStates.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    onSourceInfoLoaded(acceptTextButton);
                }
            });
        }
        // The three tool names collapse into one delay() call, because every tool handler does the
        // same thing.
        if (initStates.contains("UiStateMenu.ENTER_TOOL")
                || initStates.contains("UiStateMenu.LEAVE_TOOL")
                || initStates.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    // Qualified as b_2.this.a to reach the outer debouncer from inside the
                    // anonymous runnable.
                    b_2.this.a.delay(30, acceptTextButton);
                }
            });
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
        // Returns the static array itself rather than a copy.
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
