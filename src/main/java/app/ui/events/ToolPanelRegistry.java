package app.ui.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.StickerOptionToolPanel;
import ly.img.android.lannovo.ui.panels.g_2;

public final class ToolPanelRegistry {

    /**
     * Same map instance as $EventAccessorMap.a, so entries put here are visible through both
     * names.
     */
    public static final HashMap<Class<?>, Class<?>> panelMap = $EventAccessorMap.a;

    static {
        // Touch the other registries so their static initializers run first
        app.ui.registry.PanelRegistry.panelMap.size();
        // Only the side effect of loading these classes is wanted.
        app.ui.accessors.PanelBrireDex.panelMap.size();
        panelMap.size();
        panelMap.put(StickerOptionToolPanel.class, g_2.class);

    }
}
