package app.editor.tools;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * Accessor table of the tool panels: each tool panel to the event handler that delivers the
 * state events it listens to.
 */
public final class ToolBrireDex {
    /**
     * Same map object as $EventAccessorMap.a, so the entries put below are visible there.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        //noinspection ResultOfMethodCallIgnored
        accessorMap.size();

        putByName("ly.img.android.lannovo.ui.panels.AdjustmentToolPanel",
                "ly.img.android.lannovo.ui.panels.AdjustmentToolPanelEventHandler");
        putByName("ly.img.android.lannovo.ui.panels.FrameToolPanel",
                "ly.img.android.lannovo.ui.panels.FrameToolEventHandler");
        putByName("ly.img.android.lannovo.ui.panels.BrushToolPanel",
                "ly.img.android.lannovo.ui.panels.BrushToolPanelEventHandler");
        putByName("ly.img.android.lannovo.ui.panels.ColorOptionToolPanel",
                "ly.img.android.lannovo.ui.panels.ColorPipetteEventHandler");
    }

    /**
     * Adds an entry by class names; a tool that is not part of this build is left out, as no
     * instance of it can listen.
     */
    private static void putByName(String panelClassName, String accessorClassName) {
        ClassLoader loader = ToolBrireDex.class.getClassLoader();
        try {
            accessorMap.put(Class.forName(panelClassName, false, loader), Class.forName(accessorClassName, false, loader));
        } catch (ClassNotFoundException e) {
            // Not part of this build.
        }
    }
}
