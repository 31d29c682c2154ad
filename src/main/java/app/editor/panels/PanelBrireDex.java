package app.editor.panels;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * Accessor table of the option panels (the panels that edit a selected layer or frame): each
 * panel to the event handler that delivers the state events it listens to.
 */
public final class PanelBrireDex {
    /**
     * Same map object as $EventAccessorMap.a, so the entries put below are visible there.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        //noinspection ResultOfMethodCallIgnored
        accessorMap.size();

        putByName("ly.img.android.lannovo.ui.panels.FrameOptionToolPanel",
                "ly.img.android.lannovo.ui.panels.FrameOptionEventHandler");
        putByName("ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel",
                "ly.img.android.lannovo.ui.panels.ObviLixEventHandler");
        putByName("ly.img.android.lannovo.ui.panels.TextOptionToolPanel",
                "ly.img.android.lannovo.ui.panels.TextOptionPanelEventHandler");
    }

    /**
     * Adds an entry by class names; a panel that is not part of this build is left out, as no
     * instance of it can listen.
     */
    private static void putByName(String panelClassName, String accessorClassName) {
        ClassLoader loader = PanelBrireDex.class.getClassLoader();
        try {
            accessorMap.put(Class.forName(panelClassName, false, loader), Class.forName(accessorClassName, false, loader));
        } catch (ClassNotFoundException e) {
            // Not part of this build.
        }
    }
}
