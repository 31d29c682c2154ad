/*
 * Main-thread task that calls setPipetteColor on one color option panel.
 * ColorPipetteEventHandler.add posts it when the pipette color state is replayed.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class PipetteColorUpdater
  extends ThreadUtils.MainThreadTask
{
  final ColorOptionToolPanel panel;
  
  PipetteColorUpdater(ColorOptionToolPanel paramColorOptionToolPanel)
  {
    panel = paramColorOptionToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.setPipetteColor();
  }
}
