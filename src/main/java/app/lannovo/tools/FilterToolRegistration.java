/*
 * A static initializer hands UiState a panel descriptor and a titled option that share the
 * "imgly_tool_filter" id, so the registration runs once, when the class is initialized.
 */
package app.lannovo.tools;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.model.state.UiState;
import ly.img.android.lannovo.ui.panels.FilterToolPanel;

import tools.PanelDescriptor;
import tools.TitledOption;

public final class FilterToolRegistration {
    static {
        UiState.y(new PanelDescriptor("imgly_tool_filter", FilterToolPanel.class));
        UiState.z(new TitledOption("imgly_tool_filter", R.string.lannovo_filter_title_name));
    }
}
