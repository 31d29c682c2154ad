/*
 * Keeps TextGlLayer instances in step with the editor transformation and the horizontal-flip
 * setting. The transformation event runs on the main thread through updateTransform with the
 * current EditorShowState. The flip event runs synchronously through onTransformChanged with the
 * current TransformSettings. add registers a layer and repeats both updates for names in
 * initStates: the transform update as a posted task, the flip update directly.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class TextLayerManager extends AbstractStateListener
    implements $EventCall_EditorShowState_TRANSFORMATION.MainThread<TextGlLayer>,
    $EventCall_TransformSettings_HORIZONTAL_FLIP.Synchrony<TextGlLayer> {

  /**
   * The same split as the interfaces: flip is synchronous and transformation is main-thread.
   */
  private static final String[] SYNCHRONY_EVENTS = {"TransformSettings.HORIZONTAL_FLIP"};
  private static final String[] MAIN_THREAD_EVENTS = {"EditorShowState.TRANSFORMATION"};
  private static final String[] WORKER_THREAD_EVENTS = new String[0];


  @Override
  public synchronized void add(Object o) {
    final TextGlLayer layerRenderer = (TextGlLayer) o;
    super.add(layerRenderer);

    if(this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
          layerRenderer.updateTransform(getStateModel(EditorShowState.class));
        }
      });
    }
    // Runs directly on the adding thread, so it can finish before the posted transformation task
    // runs.
    if (this.initStates.contains("TransformSettings.HORIZONTAL_FLIP")) {
      layerRenderer.onTransformChanged(getStateModel(TransformSettings.class));
    }
  }

  @Override
  public void onTransformationMain(Object o) {
    TextGlLayer changed = (TextGlLayer) o;
    changed.updateTransform(getStateModel(EditorShowState.class));
  }

  /**
   * Flip events pass the whole TransformSettings model to the layer, not just a flip value.
   */
  @Override
  public void applyHorizontalFlip(Object o) {
    TextGlLayer changed = (TextGlLayer) o;
    changed.onTransformChanged(getStateModel(TransformSettings.class));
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
