/*
 * Deprecated listener that forwards the LayerListSettings.SELECTED_LAYER event to UiStateMenu
 * objects on the main thread. add registers a listener and, when that event is already in
 * initStates, posts one onLayerSelectionChanged call so the new listener starts with the current
 * selection. The three name arrays tell the dispatcher which thread each event uses: the single
 * event is listed for the main thread, and none for synchronous or worker delivery.
 */
package ly.img.android.lannovo.ui.model.state;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class a_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements $EventCall_LayerListSettings_SELECTED_LAYER.MainThread {
    private static final String[] a = new String[0];
    private static final String[] b = new String[]{"LayerListSettings.SELECTED_LAYER"};
    private static final String[] c = new String[0];

    @Override
    public final synchronized void add(Object listener) {
        // The cast throws ClassCastException for any listener that is not a UiStateMenu.
        final UiStateMenu p = (UiStateMenu) listener;
        super.add(p);
        if (initStates.contains("LayerListSettings.SELECTED_LAYER")) {
            // The initial callback is posted through runOnMainThread so it runs on the same thread
            // as the regular event delivery.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public final void run() {
                    p.onLayerSelectionChanged(a_2.this.getStateModel(LayerListSettings.class));
                }
            });
        }
    }

    @Override
    public final void acceptSelectedLayer(final Object listener, boolean p1) {
        UiStateMenu p = (UiStateMenu) listener;
        // Nothing happens when p1 is true; with false the listener receives the current
        // LayerListSettings.
        if (!p1) {
            p.onLayerSelectionChanged(getStateModel(LayerListSettings.class));
        }
    }

    @Override
    public final String[] getMainThreadEventNames() {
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
