/*
 * Delivers the transformation event synchronously to TransformLayer instances, and each one copies
 * the EditorShowState's combined matrix through updateFromState. add applies the current state
 * straight away on the calling thread when initStates already contains the transformation event
 * name, so a newly added layer starts with the current transform. Only the synchrony event list is
 * non-empty.
 */
package ly.img.android.lannovo.backend.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

/**
 * Passes transformation changes of the {@link EditorShowState} synchronously to
 * {@link TransformLayer} instances.
 */
@Deprecated
public class SynchronyLayerStateManager extends AbstractStateListener
        implements $EventCall_EditorShowState_TRANSFORMATION.Synchrony<TransformLayer> {
    private static final String[] synchronyEventNames = new String[]{
            "EditorShowState.TRANSFORMATION",
    };
    private static final String[] mainThreadEventNames = new String[]{
    };
    private static final String[] workerThreadEventNames = new String[]{
    };

    @Override
    public synchronized void add(Object object) {
        TransformLayer layer = (TransformLayer) object;
        super.add(layer);

        if (initStates.contains("EditorShowState.TRANSFORMATION")) {
            layer.updateFromState(getStateModel(EditorShowState.class));
        }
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

    /**
     * The threaded flag is ignored, so the layer updates the same way whichever thread delivers
     * the event.
     */
    @Override
    public void onTransformationSynchronous(TransformLayer layer, boolean threaded) {
        layer.updateFromState(getStateModel(EditorShowState.class));
    }
}
