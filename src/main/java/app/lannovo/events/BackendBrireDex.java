package app.lannovo.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.layer.FocusUILayer;
import ly.img.android.lannovo.backend.operator.rox.RoxFocusOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxFocusOperationManager;
import ly.img.android.lannovo.backend.layer.FocusLayerManager;

public final class BackendBrireDex {
  /**
   * This is the same map instance as $EventAccessorMap.a, so the puts below register entries
   * globally.
   */
  public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

  static {
    accessorMap.size();
    accessorMap.put(RoxFocusOperation.class, RoxFocusOperationManager.class);
    accessorMap.put(FocusUILayer.class, FocusLayerManager.class);
  }
}
