/*
 * Main-thread task that holds one FocusUILayer and hides its focus when run; FocusLayerManager.add
 * posts it when initStates contains the mode name.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.lannovo.utils.ThreadUtils;

final class FocusModeTask extends ThreadUtils.MainThreadTask {
  final FocusUILayer layer;

  FocusModeTask(FocusUILayer layer) {
    this.layer = layer;
  }


  @Override
  public final void run() {
    this.layer.hideFocus();
  }
}
