/*
 * Exposes the shared event accessor map. When this class is first initialized, it reads the size
 * of twenty-three accessor maps, its own among them, so that each holding class runs its own
 * static initialization first.
 */
package app.events3;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

public final class EventAccessorRegistry {
    /**
     * Holds the same HashMap object as $EventAccessorMap.a, not a copy, so entries added through
     * either name are seen through both.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    // Touches every accessor map so that each holding class gets initialized.
    static {
        app.lannovo.panels.PanelBrireDex.accessorMap.size();
        networkevents.NetworkBrireDex.accessorMap.size();
        tornefen.PanelAccessorRegistry.accessorMap.size();
        customtabs.ToolBrireDex.accessorMap.size();
        panelevents.PanelBrireDex.accessorMap.size();
        modelevents.ModelBrireDex.accessorMap.size();
        panelstate.PanelStateAccessors.accessorMap.size();
        assetevents.AssetBrireDex.accessorMap.size();
        panels.PanelRegistry.accessorMap.size();
        ui.registry.AccessorMapRegistry.accessorMap.size();
        accessors.EventAccessorRegistry.accessorMap.size();
        layerevents.LayerEventMap.accessorMap.size();
        app.editor.events.FrameBrireDex.accessorMap.size();
        app.editor.ui.EditorBrireDex.accessorMap.size();
        settingsevents.SettingsBrireDex.accessorMap.size();
        app.events4.EventAccessorRegistry.accessorMap.size();
        filterevents.FilterBrireDex.accessorMap.size();
        accessorMap.size();
        app.ui.events.ToolPanelRegistry.accessorMap.size();
        app.lannovo.events.BackendBrireDex.accessorMap.size();
        boxevents.BoxBrireDex.accessorMap.size();
        configevents.ConfigBrireDex.accessorMap.size();
        app.layers.registry.LayerClassRegistry.accessorMap.size();
    }
}
