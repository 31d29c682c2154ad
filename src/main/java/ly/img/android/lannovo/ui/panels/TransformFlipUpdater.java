/*
 * Main-thread task that calls updateSlider on a transform tool panel.
 * TransformToolEventHandler.add posts it to replay TransformSettings.HORIZONTAL_FLIP.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TransformFlipUpdater
  extends ThreadUtils.MainThreadTask
{
  final TransformToolPanel panel;
  
  TransformFlipUpdater(TransformToolPanel paramTransformToolPanel)
  {
    panel = paramTransformToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.updateSlider();
  }
}
