/*
 * Adds listener-to-accessor class pairs to the shared map held in $EventAccessorMap, once, during
 * static initialization. Most pairs are looked up by class name, and a pair is skipped when either
 * of its classes is absent from the build. One pair uses class literals instead, so both of its
 * classes must be present.
 */
package app.lannovo.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.layer.FocusUILayer;
import ly.img.android.lannovo.backend.layer.FocusLayerManager;

public final class BackendBrireDex {
  /**
   * This is the same map object as $EventAccessorMap.a, not a copy, so every put here is visible
   * to all code that holds that map.
   */
  public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

  static {
    accessorMap.size();
    putByName("ly.img.android.lannovo.backend.operator.rox.RoxFocusOperation",
        "ly.img.android.lannovo.backend.operator.rox.RoxFocusOperationManager");
    // Class literals link directly, so this pair needs both classes present when this class
    // initializes, unlike the by-name entries.
    accessorMap.put(FocusUILayer.class, FocusLayerManager.class);
    putByName("ly.img.android.lannovo.backend.layer.ImageStickerRenderer",
        "ly.img.android.lannovo.backend.layer.StickerLayerManager");
    putByName("ly.img.android.lannovo.backend.layer.TextGlLayer",
        "ly.img.android.lannovo.backend.layer.TextLayerManager");
    putByName("ly.img.android.lannovo.backend.layer.OverlayGlLayer",
        "ly.img.android.lannovo.backend.layer.OverlayLayerManager");
    putByName("ly.img.android.lannovo.backend.operator.rox.RoxAdjustOperation",
        "ly.img.android.lannovo.backend.operator.rox.RoxAdjustOperationManager");
    putByName("ly.img.android.lannovo.backend.operator.rox.RoxFilterOperation",
        "ly.img.android.lannovo.backend.operator.rox.RoxFilterOperationManager");
    putByName("ly.img.android.lannovo.backend.operator.rox.RoxSharpnessOperation",
        "ly.img.android.lannovo.backend.operator.rox.RoxSharpnessOperationManager");
    putByName("ly.img.android.lannovo.backend.operator.rox.RoxClarityOperation",
        "ly.img.android.lannovo.backend.operator.rox.RoxClarityOperationManager");
  }

  /**
   * Adds an entry by class names; a class that is not part of this build is left out, as no
   * instance of it can listen.
   */
  private static void putByName(String listenerClassName, String accessorClassName) {
    ClassLoader loader = BackendBrireDex.class.getClassLoader();
    try {
      // Passing false loads each class without running its static initializer. Both lookups finish
      // before put runs, so if either name is missing, nothing is added and no half entry remains.
      accessorMap.put(Class.forName(listenerClassName, false, loader), Class.forName(accessorClassName, false, loader));
    } catch (ClassNotFoundException e) {
      // Not part of this build.
    }
  }
}
