/*
 * Keeps ImageStickerRenderer instances in step with the editor transformation, the only event it
 * handles, on the main thread. Both the handler and the update pass in add give the current
 * EditorShowState to updateTransform. add posts its update through ThreadUtils rather than calling
 * the layer while holding the lock.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Layer manager for the sticker layer
 *
 * @see ImageStickerRenderer
 */
@Deprecated
public final class StickerLayerManager extends AbstractStateListener
    implements $EventCall_EditorShowState_TRANSFORMATION.MainThread<ImageStickerRenderer> {

  /**
   * No synchronous or worker-thread events are declared, only the transformation event.
   */
  private static final String[] SYNCHRONY_EVENTS = new String[0];
  private static final String[] MAIN_THREAD_EVENTS = {"EditorShowState.TRANSFORMATION"};
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  @Override
  public synchronized void add(Object o) {
    final ImageStickerRenderer layerRenderer = (ImageStickerRenderer) o;
    super.add(layerRenderer);

    if(this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      // layerRenderer is final so the anonymous task can capture it; the state is read when the
      // task runs, not when it is posted.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
          layerRenderer.updateTransform(getStateModel(EditorShowState.class));
        }
      });
    }
  }

  @Override
  public void onTransformationMain(Object o) {
    ImageStickerRenderer changed = (ImageStickerRenderer) o;
    changed.updateTransform(getStateModel(EditorShowState.class));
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
