/*
 * Main-thread task that holds one FocusUILayer and calls its updateIntensity when run;
 * FocusLayerManager.add posts it when initStates contains the intensity name.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.lannovo.utils.ThreadUtils;

final class FocusIntensityTask extends ThreadUtils.MainThreadTask {
  final FocusUILayer layer;

  FocusIntensityTask(FocusUILayer layer) {
    this.layer = layer;
  }


  @Override
  public final void run() {
    this.layer.updateIntensity();
  }
}
