/*
 * Exposes a static class-to-class map and, when this class is first initialised, registers
 * TransformToolEventHandler for TransformToolPanel in it. The field refers to the map object taken
 * from $EventAccessorMap, so the entry is added to that map itself.
 */
package tornefen;

import java.util.HashMap;

import accessors.PanelEventAccessors;
import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.panels.TransformToolPanel;
import ly.img.android.lannovo.ui.panels.TransformToolEventHandler;

public final class PanelAccessorRegistry
{
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static
    {
        // touching both maps makes sure their classes are initialised before registering
        PanelEventAccessors.accessors.size();
        accessorMap.size();

        // put replaces any entry already stored for TransformToolPanel.
        accessorMap.put(TransformToolPanel.class, TransformToolEventHandler.class);
    }
}
