/*
 * Main-thread task that calls updateToggleOptions on one menu tool panel. MenuToolEventHandler.add
 * posts it during its initial replay.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class MenuToolRefresher
  extends ThreadUtils.MainThreadTask
{
  final MenuToolPanel panel;
  
  MenuToolRefresher(MenuToolPanel paramMenuToolPanel)
  {
    panel = paramMenuToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.updateToggleOptions();
  }
}
