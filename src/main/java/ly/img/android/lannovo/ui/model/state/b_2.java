/*
 * Deprecated listener that delivers UiStateMenu.TOOL_STACK_CHANGED to UiState objects
 * synchronously by calling E with the current UiStateMenu. Unlike the layer selection listener,
 * add calls E directly on the calling thread when the event is already in initStates.
 */
package ly.img.android.lannovo.ui.model.state;

import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;

@Deprecated
public final class b_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED.Synchrony {
    private static final String[] a = new String[]{"UiStateMenu.TOOL_STACK_CHANGED"};
    private static final String[] b = new String[0];
    private static final String[] c = new String[0];

    @Override
    public final void T0(Object listener, boolean p1) {
        UiState p = (UiState) listener;
        // Only a false p1 passes the menu state on.
        if (!p1) {
            p.E(getStateModel(UiStateMenu.class));
        }
    }

    @Override
    public final synchronized void add(Object listener) {
        UiState p = (UiState) listener;
        super.add(p);
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            p.E(getStateModel(UiStateMenu.class));
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
        return b;
    }

    @Override
    public final String[] getSynchronyEventNames() {
        // The event is listed as synchronous, so E runs on whatever thread raised it.
        return a;
    }

    @Override
    public final String[] getWorkerThreadEventNames() {
        return c;
    }
}
