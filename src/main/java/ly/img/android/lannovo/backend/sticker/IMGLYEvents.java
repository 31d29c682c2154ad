/*
 * Passes the state handler to ImglyEventDispatcher and registers no assets on attach. It maps a
 * dispatched object to its event class by looking up the object's class and then its superclasses
 * in $EventAccessorMap.accessorMap, returning null when no class up to Object is registered.
 */
package ly.img.android.lannovo.backend.sticker;

import androidx.annotation.Keep;

import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

import ly.img.android.events.$EventAccessorMap;

public class IMGLYEvents extends ImglyEventDispatcher {
    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public final void attach(SettingsList settingsList) {
    }

    // Walks up the class hierarchy until a registered event class is found.
    @Override
    protected final Class<?> getEventClass(Object obj) {
        Class<?> type = obj.getClass();
        Class<?> eventClass = $EventAccessorMap.accessorMap.get(type);
        // The first hit in the superclass chain wins, so a registered subclass takes precedence
        // over a registered ancestor.
        while (eventClass == null) {
            type = type.getSuperclass();
            eventClass = $EventAccessorMap.accessorMap.get(type);
            if (type == null || type == Object.class) {
                break;
            }
        }
        return eventClass;
    }
}
