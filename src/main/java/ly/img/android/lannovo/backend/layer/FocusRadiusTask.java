/*
 * Main-thread task that holds one FocusUILayer and calls fadeThumbs(true) when run;
 * FocusLayerManager.add posts it for the radius or position names.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.lannovo.utils.ThreadUtils;

final class FocusRadiusTask extends ThreadUtils.MainThreadTask {
  final FocusUILayer layer;

  FocusRadiusTask(FocusUILayer layer) {
    this.layer = layer;
  }


  @Override
  public final void run() {
    this.layer.fadeThumbs(true);
  }
}
