/*
 * Main-thread task that holds one TransformUILayer and calls its updateRotation when run;
 * TransformLayerManager.add posts it when initStates contains the rotation name.
 */
package ly.img.android.lannovo.backend.layer;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TransformRotationTask extends ThreadUtils.MainThreadTask {
  final TransformUILayer layer;

  @Override
  public final void run() {
    this.layer.updateRotation();
  }

  TransformRotationTask(TransformUILayer layer) {
    this.layer = layer;
  }
}
