package ly.img.android;

import androidx.annotation.Keep;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public class IMGLYEvents extends ImglyEventDispatcher {

  @Override
  protected final Class<?> getEventClass(Object event) {
    Class clazz = event.getClass();
    Class eventSuperClass = $EventAccessorMap.accessorMap.get(clazz);
    // Search for the root super class, that has an accessor entry
    while (eventSuperClass == null) {
      clazz = clazz.getSuperclass();
      eventSuperClass = $EventAccessorMap.accessorMap.get(clazz);
      if (clazz == null || clazz == Object.class) {
        break;
      }
    }
    return eventSuperClass;
  }

  @Keep
  public IMGLYEvents(StateHandler stateHandler) {
    super(stateHandler);
  }

  /**
   * Intentionally empty.
   */
  @Override
  public final void attach(ly.img.android.lannovo.backend.model.state.manager.SettingsList state) {
  }
}
