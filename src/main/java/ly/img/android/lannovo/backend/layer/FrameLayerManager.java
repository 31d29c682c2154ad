/*
 * Keeps FrameGlLayer instances in step with frame, crop, aspect and export-done events, all
 * declared synchronous, so every handler and the update pass in add call the layer directly on the
 * calling thread. Each handler ends in one or both of two layer calls, requestRenderIfReady and
 * loadFrameIfVisible. add makes the same two calls for names already present in initStates, each
 * at most once, so a newly added layer is brought up to date.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_OPACITY;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

/**
 * Layer manager for the frame layer.
 *
 * @see FrameGlLayer
 */
@Deprecated
public final class FrameLayerManager extends AbstractStateListener
    implements $EventCall_FrameSettings_FRAME_CONFIG.Synchrony<FrameGlLayer>,
    $EventCall_EditorSaveState_EXPORT_DONE.Synchrony<FrameGlLayer>,
    $EventCall_FrameSettings_FRAME_SCALE.Synchrony<FrameGlLayer>,
    $EventCall_FrameSettings_FRAME_OPACITY.Synchrony<FrameGlLayer>,
    $EventCall_TransformSettings_ASPECT.Synchrony<FrameGlLayer>,
    $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony<FrameGlLayer>,
    $EventCall_TransformSettings_CROP_RECT.Synchrony<FrameGlLayer> {

  /**
   * Seven synchronous names, one for each Synchrony interface implemented above; the main-thread
   * and worker-thread lists are empty.
   */
  private static final String[] SYNCHRONY_EVENTS = {"FrameSettings.FRAME_CONFIG", "EditorSaveState.EXPORT_DONE",
      "FrameSettings.FRAME_SCALE", "FrameSettings.FRAME_OPACITY", "TransformSettings.ASPECT",
      "TransformSettings.CROP_RECT_TRANSLATE", "TransformSettings.CROP_RECT"};
  private static final String[] MAIN_THREAD_EVENTS = new String[0];
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  /**
   * Runs under the instance lock and registers the layer with the base class before checking
   * initStates.
   */
  @Override
  public synchronized void add(Object o) {
    FrameGlLayer layerRenderer = (FrameGlLayer) o;
    super.add(layerRenderer);

    // Any of these four names leads to one requestRenderIfReady call, however many are present.
    if (this.initStates.contains("TransformSettings.ASPECT")
        || this.initStates.contains("TransformSettings.CROP_RECT")
        || this.initStates.contains("TransformSettings.CROP_RECT_TRANSLATE")
        || this.initStates.contains("FrameSettings.FRAME_OPACITY")) {
      layerRenderer.requestRenderIfReady();
    }

    // CROP_RECT appears in both conditions, so if initStates holds only
    // TransformSettings.CROP_RECT, a render is requested first and then the frame is loaded.
    if (this.initStates.contains("FrameSettings.FRAME_SCALE")
        || this.initStates.contains("FrameSettings.FRAME_CONFIG")
        || this.initStates.contains("TransformSettings.CROP_RECT")
        || this.initStates.contains("EditorSaveState.EXPORT_DONE")) {
      layerRenderer.loadFrameIfVisible();
    }
  }


  /**
   * c0, j1 and applyCropRectTranslate only request a render; n, syncExportDone and l0 only load
   * the frame.
   */
  @Override
  public void c0(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.requestRenderIfReady();
  }

  @Override
  public void n(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.loadFrameIfVisible();
  }

  @Override
  public void j1(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.requestRenderIfReady();
  }

  @Override
  public void syncExportDone(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.loadFrameIfVisible();
  }

  /**
   * Makes both layer calls, requesting the render before loading the frame, the same order add
   * uses.
   */
  @Override
  public void Z(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.requestRenderIfReady();
    changed.loadFrameIfVisible();
  }

  @Override
  public void applyCropRectTranslate(Object o) {
    FrameGlLayer changed = (FrameGlLayer) o;
    changed.requestRenderIfReady();
  }

  @Override
  public void l0(Object o) {
    FrameGlLayer frameGlLayer = (FrameGlLayer) o;
    frameGlLayer.loadFrameIfVisible();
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
