/*
 * Main-thread task that holds one TransformUILayer and calls its updateAspect when run;
 * TransformLayerManager.add posts it when initStates contains the aspect name.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TransformAspectTask extends ThreadUtils.MainThreadTask {
  final TransformUILayer layer;

  TransformAspectTask(TransformUILayer layer) {
    this.layer = layer;
  }


  @Override
  public final void run() {
    this.layer.updateAspect();
  }
}
