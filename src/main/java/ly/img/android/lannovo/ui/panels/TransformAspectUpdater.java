/*
 * Main-thread task that calls selectCurrentOption on a transform tool panel.
 * TransformToolEventHandler.add posts it to replay TransformSettings.ASPECT.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class TransformAspectUpdater
  extends ThreadUtils.MainThreadTask
{
  final TransformToolPanel panel;
  
  TransformAspectUpdater(TransformToolPanel paramTransformToolPanel)
  {
    panel = paramTransformToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.selectCurrentOption();
  }
}
