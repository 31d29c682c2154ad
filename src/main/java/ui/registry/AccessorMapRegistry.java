package ui.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.BrushToolPanel;
import ly.img.android.lannovo.ui.panels.BrushToolPanelEventHandler;

/**
 * Registers the brush tool panel's event accessor in the shared accessor translation map.
 */
public final class AccessorMapRegistry {

    /**
     * The shared accessor translation map.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        // The other tables are loaded by $EventAccessorMap itself, which lists them all.
        accessorMap.size();
        accessorMap.put(BrushToolPanel.class, BrushToolPanelEventHandler.class);
    }
}
