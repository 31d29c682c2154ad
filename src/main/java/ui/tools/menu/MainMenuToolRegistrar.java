package ui.tools.menu;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.model.state.UiState;
import ly.img.android.lannovo.ui.panels.MenuToolPanel;

import tools.PanelDescriptor;
import tools.TitledOption;

/**
 * Registers the main menu panel and its title
 * ({@link R.string#lannovo_editor_title_name}) with the editor's UiState
 * under the tool id 'imgly_tool_mainmenu'.
 */
public final class MainMenuToolRegistrar {
    static {
        // Both registrations use the same tool id, so this title is paired with this panel. They
        // run once, when the class is initialized.
        UiState.y(new PanelDescriptor("imgly_tool_mainmenu", MenuToolPanel.class));
        UiState.z(new TitledOption("imgly_tool_mainmenu", R.string.lannovo_editor_title_name));
    }
}
