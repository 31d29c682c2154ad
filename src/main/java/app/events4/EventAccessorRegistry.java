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
        // The other tables are loaded by $EventAccessorMap itself, which lists them all.
        accessorMap.size();
        // This entry is put after the other maps have been touched.
        accessorMap.put(OverlayViewHolder.class, c_2.class);
    }
}
