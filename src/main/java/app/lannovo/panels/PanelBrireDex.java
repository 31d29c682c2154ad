package app.lannovo.panels;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel;

public final class PanelBrireDex {
  /**
   * This is the same map instance as $EventAccessorMap.a; the put below adds to that shared map.
   */
  public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

  static
  {
    // The other tables are loaded by $EventAccessorMap itself, which lists them all.
    accessorMap.size();
    accessorMap.put(AdjustmentToolPanel.class, ly.img.android.lannovo.ui.panels.AdjustmentToolPanelEventHandler.class);
  }
}
