/*
 * Keeps TransformUILayer instances in step with the editor transformation, handled synchronously,
 * and with aspect and rotation settings, handled on the main thread. It builds on
 * SynchronyLayerStateManager, and its transformation handler runs that base handling before giving
 * the current EditorShowState to the layer. add registers a layer and then makes the three updates
 * for names in initStates: it calls applyTransformation directly and posts TransformAspectTask and
 * TransformRotationTask.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.lannovo.backend.layer.base.SynchronyLayerStateManager;
import ly.img.android.lannovo.backend.layer.base.TransformLayer;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Layer manager for the transform layer.
 *
 * @see TransformUILayer TransformUILayer
 */
@Deprecated
public final class TransformLayerManager extends SynchronyLayerStateManager
    implements $EventCall_TransformSettings_ASPECT.MainThread<TransformUILayer>,
    $EventCall_TransformSettings_ROTATION.MainThread<TransformUILayer> {

  /**
   * Transformation is synchronous here, while the paint, shape, sticker and text managers list it
   * as a main-thread event.
   */
  private static final String[] SYNCHRONY_EVENTS = {"EditorShowState.TRANSFORMATION"};
  private static final String[] MAIN_THREAD_EVENTS = {"TransformSettings.ASPECT", "TransformSettings.ROTATION"};
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  @Override
  public synchronized void add(Object o) {
    TransformUILayer layerRenderer = (TransformUILayer) o;
    super.add(layerRenderer);

    // Applied at once on the adding thread, and before either task is posted, so it always comes
    // before the aspect and rotation updates from this call.
    if(this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      layerRenderer.applyTransformation(getStateModel(EditorShowState.class));
    }
    if(this.initStates.contains("TransformSettings.ASPECT")) {
      ThreadUtils.runOnMainThread(new TransformAspectTask(layerRenderer));
    }
    if(this.initStates.contains("TransformSettings.ROTATION")) {
      ThreadUtils.runOnMainThread(new TransformRotationTask(layerRenderer));
    }
  }


  /**
   * The aspect and rotation handlers receive the layer already typed as TransformUILayer, so no
   * cast is needed; they make the same calls as the two tasks.
   */
  @Override
  public void applyAspect(TransformUILayer changed) {
    changed.updateAspect();
  }

  @Override
  public void handleRotation(TransformUILayer changed) {
    changed.updateRotation();
  }

  /**
   * The base handling runs first, then the layer is cast and given the current EditorShowState;
   * the cast throws for any TransformLayer that is not a TransformUILayer.
   */
  @Override
  public void onTransformationSynchronous(TransformLayer layerRenderer, boolean isLastEvent) {
    super.onTransformationSynchronous(layerRenderer, isLastEvent);
    ((TransformUILayer) layerRenderer).applyTransformation(getStateModel(EditorShowState.class));
  }

  @Override
  public String[] getMainThreadEventNames() {
    return MAIN_THREAD_EVENTS;
  }

  @Override
  public String[] getSynchronyEventNames() {
    return SYNCHRONY_EVENTS;
  }

  @Override
  public String[] getWorkerThreadEventNames() {
    return WORKER_THREAD_EVENTS;
  }
}
