package ly.img.android.lannovo.backend.video_core;

import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

import androidx.annotation.Keep;

import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

import app.editor.tools.ToolBrireDex;

public class IMGLYEvents extends ImglyEventDispatcher {
    /**
     * Same superclass walk as the text_design dispatcher, but looked up in
     * ToolBrireDex.accessorMap. The nearest registered class wins, and null means none
     * matched.
     */
    @Override
    protected final Class<?> getEventClass(Object obj) {
        Class<?> clazz = obj.getClass();
        Class cls = ToolBrireDex.accessorMap.get(clazz);
        do {
            if (cls != null) {
                return cls;
            }
            clazz = clazz.getSuperclass();
            cls = ToolBrireDex.accessorMap.get(clazz);
        } while (clazz != null && clazz != Object.class);
        return cls;
    }

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    /**
     * Registers no assets and changes nothing in the settings list.
     */
    @Override
    public final void attach(SettingsList settingsList) {
    }
}
