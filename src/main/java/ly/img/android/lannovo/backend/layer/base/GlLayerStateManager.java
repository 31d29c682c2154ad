/*
 * Forwards the editor show state's transformation event to GlLayerBase layers on the main thread,
 * where each layer calls updateTransform with the current EditorShowState. When a layer is
 * registered through add and initStates already contains the transformation event name, the
 * current transformation is pushed to it at once, so it does not wait for the next event. The
 * three name arrays tell the base listener how each event is dispatched, and only the main-thread
 * list is non-empty.
 */
package ly.img.android.lannovo.backend.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Layer state manager for GL Layers
 *
 * @see GlLayerBase
 */
@Deprecated
public final class GlLayerStateManager extends AbstractStateListener
        implements $EventCall_EditorShowState_TRANSFORMATION.MainThread<GlLayerBase> {
    private static final String[] synchronyEventNames = new String[]{
    };
    private static final String[] mainThreadEventNames = new String[]{
            "EditorShowState.TRANSFORMATION",
    };
    private static final String[] workerThreadEventNames = new String[]{
    };

    @Override
    public synchronized void add(Object object) {
        final GlLayerBase layer = (GlLayerBase) object;
        super.add(layer);

        if (initStates.contains("EditorShowState.TRANSFORMATION")) {
            // The update is posted through ThreadUtils so it runs on the main thread, just like
            // the event path in onTransformationMain, even when add is called from another thread.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
                @Override
                public void run() {
                    layer.updateTransform(getStateModel(EditorShowState.class));
                }
            });
        }
    }

    @Override
    public void onTransformationMain(Object item) {
        GlLayerBase layer = (GlLayerBase) item;
        layer.updateTransform(getStateModel(EditorShowState.class));
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }
}
