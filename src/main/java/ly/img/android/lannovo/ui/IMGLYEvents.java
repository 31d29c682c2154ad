/*
 * Extends the event dispatcher with a lookup that maps a state object's class to its event class
 * through PanelBrireDex.accessorMap. Attaching it to a settings list applies a default UI theme.
 * It is built around a StateHandler passed to the constructor.
 */
package ly.img.android.lannovo.ui;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;
import ly.img.android.lannovo.ui.model.state.UiConfigTheme;

import app.lannovo.panels.PanelBrireDex;

public class IMGLYEvents extends ImglyEventDispatcher {


    // Walks up the class hierarchy until a registered event class is found
    @Override
    protected final Class<?> getEventClass(Object state) {
        Class<?> stateClass = state.getClass();
        Class<?> eventClass = PanelBrireDex.accessorMap.get(stateClass);
        // The map is queried with each superclass before the loop checks for the top, so a lookup
        // is also tried with Object and with null; if nothing matches, null is returned.
        while (eventClass == null) {
            stateClass = stateClass.getSuperclass();
            eventClass = PanelBrireDex.accessorMap.get(stateClass);
            if (stateClass == null || stateClass == Object.class) {
                break;
            }
        }
        return eventClass;
    }

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public final void attach(SettingsList settingsModel) {
        // Attaching only sets the default theme style resource on the UiConfigTheme settings
        // through X.
        settingsModel.getSettings(UiConfigTheme.class).X(R.style.LANNOVOMobileUIDefaultTheme);
    }
}
