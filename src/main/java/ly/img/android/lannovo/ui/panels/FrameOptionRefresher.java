/*
 * Main-thread task that refreshes a frame option panel's quick toggles.
 * FrameOptionEventHandler.add posts it when layer list or selection state is replayed.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

final class FrameOptionRefresher
  extends ThreadUtils.MainThreadTask
{
  final FrameOptionToolPanel panel;
  
  FrameOptionRefresher(FrameOptionToolPanel paramFrameOptionToolPanel)
  {
    panel = paramFrameOptionToolPanel;
  }
  
  @Override
  public final void run()
  {
    panel.refreshQuickToggles();
  }
}
