/*
 * Main-thread task that calls updateLayerToggleOptions on one ObviLix option panel.
 * ObviLixEventHandler.add posts it when layer list or selection state is replayed.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class ObviLixRefresher
  extends ThreadUtils.MainThreadTask
{
  final ObviLixOptionToolPanel panel;
  
  ObviLixRefresher(ObviLixOptionToolPanel paramObviLixOptionToolPanel)
  {
    panel = paramObviLixOptionToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.updateLayerToggleOptions();
  }
}
