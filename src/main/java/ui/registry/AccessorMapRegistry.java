package ui.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.BrushToolPanel;
import ly.img.android.lannovo.ui.panels.b_2;

/**
 * Registers the brush tool panel's event accessor in the shared accessor translation map.
 */
public final class AccessorMapRegistry {

    /**
     * The shared accessor translation map.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        // Touch the other accessor maps so their classes are initialized before this entry is added.
        editor.events.ClientSyncService.accessorMap.size();
        // The accessor maps from other classes are read first, so their static blocks have
        // finished before this entry is added.
        editor.panels.PanelBrireDex.accessorMap.size();
        accessorMap.size();
        accessorMap.put(BrushToolPanel.class, b_2.class);
    }
}
