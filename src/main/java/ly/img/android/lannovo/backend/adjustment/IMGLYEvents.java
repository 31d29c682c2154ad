package ly.img.android.lannovo.backend.adjustment;

import ly.img.android.events.$EventAccessorMap;

import androidx.annotation.Keep;

import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

/**
 * Event dispatcher for the event handlers of the classes in package
 * ly.img.android.lannovo.backend.adjustment
 */

public class IMGLYEvents extends ImglyEventDispatcher {

  @Keep
  public IMGLYEvents(StateHandler stateHandler) { super(stateHandler); }

  /**
   * Intentionally empty; this dispatcher needs nothing from the settings list.
   */
  @Override
  public final void attach(SettingsList settingsList) { }

  /**
   * Walks up from the listener's class to the first class registered in $EventAccessorMap.
   * Returns null if nothing up to and including Object is registered.
   */
  @Override
  protected final Class getEventClass(Object eventListener) {
    // Search for the listener class or its first superclass in the map
    Class searchFor = eventListener.getClass();
    Class result = $EventAccessorMap.accessorMap.get(searchFor);
    while (result == null) {
      searchFor = searchFor.getSuperclass();
      result = $EventAccessorMap.accessorMap.get(searchFor);
      if (searchFor == null || searchFor == Object.class) { break; }
    }
    return result;
  }
}
