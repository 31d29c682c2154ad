/*
 * Fills the shared event accessor map with UI entries when this class is first initialized. Each
 * entry pairs a class with a second class. Before its own puts, the static block reads the
 * accessorMap fields of PanelBrireDex and ToolBrireDex. Under Java's class-initialization rules,
 * that runs their static blocks first, so their entries are registered ahead of these.
 */
package app.editor.ui;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.lannovo.ui.activity.EditorActivity;
import ly.img.android.lannovo.ui.activity.a_2;
import ly.img.android.lannovo.ui.panels.MenuToolPanel;
import ly.img.android.lannovo.ui.panels.MenuToolEventHandler;

public final class EditorBrireDex {
    /**
     * This field points to the same map object as $EventAccessorMap.a, which FrameBrireDex also
     * fills. HashMap.put replaces the earlier value when a key is already present, so the last
     * registration of a key wins.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        //noinspection ResultOfMethodCallIgnored
        accessorMap.size();
        //noinspection ResultOfMethodCallIgnored
        app.editor.panels.PanelBrireDex.accessorMap.size();
        //noinspection ResultOfMethodCallIgnored
        app.editor.tools.ToolBrireDex.accessorMap.size();

        accessorMap.put(EditorActivity.class,
                a_2.class);

        accessorMap.put(MenuToolPanel.class,
                MenuToolEventHandler.class);

        accessorMap.put(ly.img.android.lannovo.ui.widgets.ProgressView.class,
                ly.img.android.lannovo.ui.widgets.c_2.class);
        accessorMap.put(ly.img.android.lannovo.ui.widgets.buttons.AcceptButton.class,
                ly.img.android.lannovo.ui.widgets.buttons.a_2.class);
        accessorMap.put(ly.img.android.lannovo.ui.widgets.buttons.AcceptTextButton.class,
                ly.img.android.lannovo.ui.widgets.buttons.b_2.class);
        accessorMap.put(ly.img.android.lannovo.ui.widgets.buttons.CancelButton.class,
                ly.img.android.lannovo.ui.widgets.buttons.c_2.class);
        accessorMap.put(ly.img.android.lannovo.ui.widgets.ToolContainer.class,
                ly.img.android.lannovo.ui.widgets.d_2.class);
        accessorMap.put(ly.img.android.lannovo.ui.widgets.ImgLyTitleBar.class,
                ly.img.android.lannovo.ui.widgets.TitleBarStateHandler.class);
        accessorMap.put(ly.img.android.lannovo.ui.model.state.UiState.class,
                ly.img.android.lannovo.ui.model.state.b_2.class);

    }

}
