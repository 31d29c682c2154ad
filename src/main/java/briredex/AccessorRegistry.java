package briredex;

import java.util.HashMap;

import layerevents.LayerEventMap;
import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.TextOptionToolPanel;
import ly.img.android.lannovo.ui.panels.i_2;
import panelevents.PanelBrireDex;

public final class AccessorRegistry {
    /**
     * This is the same map instance as $EventAccessorMap.a, so the entry added below also shows up
     * there.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;
    
    static {
        // Reading each map forces its class to initialize before the put below; the sizes
        // themselves are discarded.
        AccessorRegistry.accessorMap.size();
        LayerEventMap.accessorMap.size();
        PanelBrireDex.accessorMap.size();
        AccessorRegistry.accessorMap.put(TextOptionToolPanel.class, i_2.class);
    }
}
