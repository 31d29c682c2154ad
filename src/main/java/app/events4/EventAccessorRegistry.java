package app.events4;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.viewholder.OverlayViewHolder;
import ly.img.android.lannovo.ui.viewholder.c_2;

public final class EventAccessorRegistry {

    /**
     * This holds the same map object as $EventAccessorMap.a, so entries put here are visible
     * through either name.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        // Referencing the other accessor maps initializes their classes before the entry is added
        app.events2.BaseBrireDex.accessorMap.size();
        accessorMap.size();
        app.events3.PanelBrireDex.accessorMap.size();
        // This entry is put after the other maps have been touched.
        accessorMap.put(OverlayViewHolder.class, c_2.class);
    }
}
