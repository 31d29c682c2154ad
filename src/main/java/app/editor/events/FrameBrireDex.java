/*
 * Adds two class-to-class entries to the shared event accessor map when this class is first
 * initialized.
 */
package app.editor.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.layer.FrameGlLayer;
import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.b_2;

public final class FrameBrireDex {
    /**
     * This field points to the same map object as $EventAccessorMap.a, so the puts below change
     * that shared table.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        //noinspection ResultOfMethodCallIgnored
        accessorMap.size();

        accessorMap.put(FrameSettings.class,
                b_2.class);

        accessorMap.put(FrameGlLayer.class,
                ly.img.android.lannovo.backend.layer.FrameLayerManager.class);

    }

}
