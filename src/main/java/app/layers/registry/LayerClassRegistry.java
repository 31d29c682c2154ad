/*
 * At class initialization, maps ObviLixStickerLayer.class to ShapeLayerManager.class in an
 * accessor map of class pairs that is exposed as a public static field.
 */
package app.layers.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.backend.layer.ObviLixStickerLayer;
import ly.img.android.lannovo.backend.layer.ShapeLayerManager;

public final class LayerClassRegistry {
    /**
     * The field holds the same map object as $EventAccessorMap.a, not a copy, so the put below is
     * seen through both names.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        accessorMap.size();
        // Registers the event accessor for the layer class
        accessorMap.put(ObviLixStickerLayer.class, ShapeLayerManager.class);
    }
}
