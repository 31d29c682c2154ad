package app.ui.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.StickerOptionToolPanel;
import ly.img.android.lannovo.ui.panels.StickerOptionPanelEventHandler;

public final class ToolPanelRegistry {

    /**
     * Same map instance as $EventAccessorMap.a, so entries put here are visible through both
     * names.
     */
    public static final HashMap<Class<?>, Class<?>> panelMap = $EventAccessorMap.a;

    static {
        // The other tables are loaded by $EventAccessorMap itself, which lists them all.
        panelMap.size();
        panelMap.put(StickerOptionToolPanel.class, StickerOptionPanelEventHandler.class);

    }
}
