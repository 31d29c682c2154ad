/*
 * Keeps ObviLixStickerLayer instances in step with the editor transformation and the
 * horizontal-flip setting. Each handler reads a fresh state model: EditorShowState goes to
 * updateTransform and TransformSettings goes to syncTransformSettings. add registers the layer and
 * then makes both updates for names found in initStates. It posts the transformation update as a
 * main-thread task but calls the flip update directly under its lock.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Layer manager for ObviLixStickerLayer. The transformation is handled on the main thread and
 * the horizontal flip synchronously.
 */
@Deprecated
public final class ShapeLayerManager extends AbstractStateListener
    implements $EventCall_EditorShowState_TRANSFORMATION.MainThread<ObviLixStickerLayer>,
    $EventCall_TransformSettings_HORIZONTAL_FLIP.Synchrony<ObviLixStickerLayer> {

  /**
   * The flip name is only in the synchronous list and the transformation name only in the
   * main-thread list, matching the Synchrony and MainThread interfaces above.
   */
  private static final String[] SYNCHRONY_EVENTS = {"TransformSettings.HORIZONTAL_FLIP"};
  private static final String[] MAIN_THREAD_EVENTS = {"EditorShowState.TRANSFORMATION"};
  private static final String[] WORKER_THREAD_EVENTS = new String[0];


  @Override
  public synchronized void add(Object o) {
    final ObviLixStickerLayer layerRenderer = (ObviLixStickerLayer) o;
    super.add(layerRenderer);

    if(this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      // The state is fetched inside run, so the task applies whatever EditorShowState holds when
      // it runs; that may be after the flip update below, which is applied at once.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
          layerRenderer.updateTransform(getStateModel(EditorShowState.class));
        }
      });
    }
    if (this.initStates.contains("TransformSettings.HORIZONTAL_FLIP")) {
      layerRenderer.syncTransformSettings(getStateModel(TransformSettings.class));
    }
  }

  @Override
  public void onTransformationMain(Object o) {
    ObviLixStickerLayer changed = (ObviLixStickerLayer) o;
    changed.updateTransform(getStateModel(EditorShowState.class));
  }

  /**
   * TransformSettings is read again on every flip event; the manager keeps no copy.
   */
  @Override
  public void applyHorizontalFlip(Object o) {
    final ObviLixStickerLayer finalChanged = (ObviLixStickerLayer) o;
    finalChanged.syncTransformSettings(getStateModel(TransformSettings.class));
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
