/*
 * Keeps FocusUILayer instances in step with the focus settings and the editor transformation. The
 * transformation event is declared synchronous and the four focus events main-thread, and each
 * handler casts the layer and makes one layer call. add registers a layer through the base class
 * and then, for each matching name in initStates, makes the matching layer update. The
 * transformation update runs at once on the calling thread, while the focus updates are posted
 * through ThreadUtils as the small task classes.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Layer manager for the focus layer.
 *
 * @see FocusUILayer
 */
@Deprecated
public final class FocusLayerManager extends AbstractStateListener
    implements $EventCall_FocusSettings_INTENSITY.MainThread<FocusUILayer>,
    $EventCall_FocusSettings_GRADIENT_RADIUS.MainThread<FocusUILayer>,
    $EventCall_EditorShowState_TRANSFORMATION.Synchrony,
    $EventCall_FocusSettings_MODE.MainThread<FocusUILayer>,
    $EventCall_FocusSettings_POSITION.MainThread<FocusUILayer> {

  /**
   * Returned by getSynchronyEventNames; the handler for it receives an isLastEvent flag that it
   * does not read.
   */
  private static final String[] SYNCHRONY_EVENTS = {"EditorShowState.TRANSFORMATION"};
  /**
   * Returned by getMainThreadEventNames; add checks these same strings against initStates.
   */
  private static final String[] MAIN_THREAD_EVENTS = {"FocusSettings.INTENSITY", "FocusSettings.GRADIENT_RADIUS",
      "FocusSettings.MODE", "FocusSettings.POSITION"};
  /**
   * An empty array, not null, so callers can loop over it without a null check.
   */
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  @Override
  public synchronized void add(Object o) {
    // The cast throws ClassCastException for anything that is not a FocusUILayer, before super.add
    // registers it.
    FocusUILayer layerRenderer = (FocusUILayer) o;
    super.add(layerRenderer);

    // Transformation is a synchronous event, so its update is applied right away on the calling
    // thread while this method still holds the lock.
    if(this.initStates.contains("EditorShowState.TRANSFORMATION")) {
      layerRenderer.updateFromState(getStateModel(EditorShowState.class));
    }

    // Focus events are main-thread events, so their updates are posted as tasks that run later on
    // the main thread.
    if(this.initStates.contains("FocusSettings.MODE")) {
      ThreadUtils.runOnMainThread(new FocusModeTask(layerRenderer));
    }

    // Either name gives a single fadeThumbs(true) task; if both are present, only one task is
    // posted.
    if (this.initStates.contains("FocusSettings.GRADIENT_RADIUS") || this.initStates.contains("FocusSettings.POSITION")) {
      ThreadUtils.runOnMainThread(new FocusRadiusTask(layerRenderer));
    }

    if(this.initStates.contains("FocusSettings.INTENSITY")) {
      ThreadUtils.runOnMainThread(new FocusIntensityTask(layerRenderer));
    }
  }


  /**
   * Hides the focus on the layer, the same call FocusModeTask makes.
   */
  @Override
  public void f(Object changed) {
    ((FocusUILayer) changed).hideFocus();
  }

  @Override
  public void onFocusIntensityMain(Object changed) {
    ((FocusUILayer) changed).updateIntensity();
  }

  /**
   * Makes the same fadeThumbs(true) call as t1 and the task that add posts for radius or position.
   */
  @Override
  public void onGradientRadiusMain(Object changed) {
    ((FocusUILayer) changed).fadeThumbs(true);
  }

  @Override
  public void t1(Object changed) {
    ((FocusUILayer) changed).fadeThumbs(true);
  }

  /**
   * Reads EditorShowState from the state model on each event, so the layer gets the current values
   * and nothing is cached in the manager.
   */
  @Override
  public void onTransformationSynchronous(Object changed, boolean isLastEvent) {
    ((FocusUILayer) changed).updateFromState(getStateModel(EditorShowState.class));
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
