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
   * Runs the attach step of each module that has one: the UI theme, the overlay's blend modes, the text design's
   * fonts and designs.
   */
  @Override
  public final void attach(ly.img.android.lannovo.backend.model.state.manager.SettingsList state) {
    new ly.img.android.lannovo.ui.IMGLYEvents(null).attach(state);
    new ly.img.android.lannovo.backend.overlay.IMGLYEvents(null).attach(state);
    new ly.img.android.lannovo.backend.text_design.IMGLYEvents(null).attach(state);
  }
}
