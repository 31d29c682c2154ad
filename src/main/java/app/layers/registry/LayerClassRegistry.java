package app.layers.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.layer.f_2;
import ly.img.android.lannovo.backend.layer.m_2;

public final class LayerClassRegistry {
    /**
     * Same map object as $EventAccessorMap.a, so entries added here are visible there.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        accessorMap.size();
        // Touching this map forces LayerEventMap's static initializer to run before the put below.
        layerevents.LayerEventMap.accessorMap.size();
        // Registers the event accessor for the layer class
        accessorMap.put(m_2.class, f_2.class);
    }
}
