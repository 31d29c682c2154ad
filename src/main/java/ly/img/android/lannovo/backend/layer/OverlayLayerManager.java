/*
 * Keeps OverlayGlLayer instances in step with overlay intensity, blend mode, backdrop, revert and
 * export-done events, all handled synchronously on the dispatching thread. Intensity and
 * blend-mode changes call updateBlending, and backdrop, revert and export-done call reloadOverlay.
 * add registers a layer and then makes those same calls for names found in initStates, each at
 * most once.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_DONE;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

/**
 * Layer manager for the overlay layer.
 *
 * @see OverlayGlLayer
 */
@Deprecated
public final class OverlayLayerManager extends AbstractStateListener
    implements $EventCall_OverlaySettings_INTENSITY.Synchrony<OverlayGlLayer>,
    $EventCall_OverlaySettings_BLEND_MODE.Synchrony<OverlayGlLayer>,
    $EventCall_OverlaySettings_BACKDROP.Synchrony<OverlayGlLayer>,
    $EventCall_EditorSaveState_EXPORT_DONE.Synchrony<OverlayGlLayer>,
    $EventCall_OverlaySettings_STATE_REVERTED.Synchrony<OverlayGlLayer> {

  /**
   * Five synchronous names, each with a matching handler below; add checks the same strings.
   */
  private static final String[] SYNCHRONY_EVENTS = {"OverlaySettings.INTENSITY", "OverlaySettings.BLEND_MODE",
      "OverlaySettings.BACKDROP", "EditorSaveState.EXPORT_DONE", "OverlaySettings.STATE_REVERTED"};
  private static final String[] MAIN_THREAD_EVENTS = new String[0];
  private static final String[] WORKER_THREAD_EVENTS = new String[0];

  @Override
  public synchronized void add(Object o) {
    OverlayGlLayer layerRenderer = (OverlayGlLayer) o;
    super.add(layerRenderer);

    // Intensity and blend mode both lead to updateBlending, so one call covers either or both.
    if (this.initStates.contains("OverlaySettings.INTENSITY") ||
        this.initStates.contains("OverlaySettings.BLEND_MODE")) {
      layerRenderer.updateBlending();
    }

    // Any of the three names gives one reloadOverlay call; when both groups are present, blending
    // is updated before the overlay is reloaded.
    if (this.initStates.contains("OverlaySettings.STATE_REVERTED") ||
        this.initStates.contains("OverlaySettings.BACKDROP") ||
        this.initStates.contains("EditorSaveState.EXPORT_DONE")) {
      layerRenderer.reloadOverlay();
    }
  }

  /**
   * Export done reloads the overlay, just as a backdrop change or a revert does.
   */
  @Override
  public void syncExportDone(Object changed) {
    ((OverlayGlLayer) changed).reloadOverlay();
  }

  /**
   * Intensity and blend-mode changes both call updateBlending.
   */
  @Override
  public void onIntensityChanged(Object changed) {
    ((OverlayGlLayer) changed).updateBlending();
  }

  @Override
  public void onStateReverted(Object changed) {
    ((OverlayGlLayer) changed).reloadOverlay();
  }

  @Override
  public void onBackdropChanged(Object changed) {
    ((OverlayGlLayer) changed).reloadOverlay();
  }

  @Override
  public void onBlendModeChanged(Object changed) {
    ((OverlayGlLayer) changed).updateBlending();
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
