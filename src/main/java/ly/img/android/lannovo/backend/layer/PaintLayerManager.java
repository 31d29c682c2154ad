/*
 * Keeps PaintGlLayer instances in step with the editor show state. Transformation changes are
 * handled on the main thread and pass the current EditorShowState to updateTransform.
 * Canceled-layer events are handled synchronously and clear the layer's painting only when it has
 * changes. add registers a layer and repeats both updates for names found in initStates, posting
 * the transform update to the main thread.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_CANCELED_LAYER_EVENT;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class PaintLayerManager extends AbstractStateListener
    implements $EventCall_EditorShowState_TRANSFORMATION.MainThread<PaintGlLayer>,
    $EventCall_EditorShowState_CANCELED_LAYER_EVENT.Synchrony<PaintGlLayer> {

  /**
   * The canceled-layer event is synchronous and the transformation event is main-thread; add
   * follows the same split by posting only the transform update.
   */
  private static final String[] SYNCHRONY_EVENTS = {"EditorShowState.CANCELED_LAYER_EVENT"};
  private static final String[] MAIN_THREAD_EVENTS = {"EditorShowState.TRANSFORMATION"};
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  @Override
  public synchronized void add(Object o) {
    final PaintGlLayer layerRenderer = (PaintGlLayer) o;
    super.add(layerRenderer);

    if (this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      // getStateModel is called inside run, so EditorShowState is read when the task runs on the
      // main thread, not when add is called.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
          layerRenderer.updateTransform(getStateModel(EditorShowState.class));
        }
      });
    }

    // An unchanged painting is left alone; one with changes is passed back to the layer's
    // onPaintingCleared, the same check that syncCanceledLayer makes.
    if (this.initStates.contains("EditorShowState.CANCELED_LAYER_EVENT")
        && layerRenderer.getPainting().hasChanges()) {
      layerRenderer.onPaintingCleared(layerRenderer.getPainting());
    }
  }

  @Override
  public void onTransformationMain(Object o) {
    PaintGlLayer changed = (PaintGlLayer) o;
    changed.updateTransform(getStateModel(EditorShowState.class));
  }

  @Override
  public void syncCanceledLayer(Object o) {
    PaintGlLayer changed = (PaintGlLayer) o;
    if (changed.getPainting().hasChanges()) {
      changed.onPaintingCleared(changed.getPainting());
    }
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
