/*
 * Attaches the current UiStateMenu's panels to a ToolContainer on the main thread when the tool
 * stack changes. A change event skips attaching when its replace flag is true. add() replays an
 * attach for a newly added container if the event name is already in initStates.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class d_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread
{
    private static final String[] a = new String[0];
    private static final String[] b = {"UiStateMenu.TOOL_STACK_CHANGED"};
    private static final String[] c = new String[0];

    @Override
    public final void N(Object tool, boolean replace) {
        ToolContainer container = (ToolContainer) tool;
        // When replace is true nothing happens here; only non-replacing changes reach
        // attachPanels.
        if (!replace) {
            container.attachPanels(getStateModel(UiStateMenu.class));
        }
    }

    @Override
    public final synchronized void add(Object object) {
        final ToolContainer toolContainer = (ToolContainer) object;
        super.add(toolContainer);
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
                @Override
                public final void run() {
                    // The replay has no replace flag to check, so it always attaches.
                    toolContainer.attachPanels(getStateModel(UiStateMenu.class));
                }
            });
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
        // TOOL_STACK_CHANGED is the only event this binder takes, and it is delivered on the main
        // thread.
        return b;
    }

    @Override
    public final String[] getSynchronyEventNames() {
        return a;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return c;
    }
}
