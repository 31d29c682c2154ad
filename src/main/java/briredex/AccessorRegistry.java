package briredex;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.TextOptionToolPanel;
import ly.img.android.lannovo.ui.panels.TextOptionPanelEventHandler;

public final class AccessorRegistry {
    /**
     * This is the same map instance as $EventAccessorMap.a, so the entry added below also shows up
     * there.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;
    
    static {
        // The other tables are loaded by $EventAccessorMap itself, which lists them all.
        AccessorRegistry.accessorMap.size();
        AccessorRegistry.accessorMap.put(TextOptionToolPanel.class, TextOptionPanelEventHandler.class);
    }
}
