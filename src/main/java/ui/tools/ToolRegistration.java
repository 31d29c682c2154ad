/*
 * A static initializer runs once when ToolRegistration is initialized. For each of two tool ids,
 * it hands UiState.y a PanelDescriptor and UiState.z a TitledOption, pairing the id with a panel
 * class and a string resource.
 */
package ui.tools;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.model.state.UiState;
import ly.img.android.lannovo.ui.panels.FrameOptionToolPanel;
import ly.img.android.lannovo.ui.panels.FrameToolPanel;

import tools.PanelDescriptor;
import tools.TitledOption;

public final class ToolRegistration {
    static {
        UiState.y(new PanelDescriptor("imgly_tool_frame", FrameOptionToolPanel.class));
        UiState.z(new TitledOption("imgly_tool_frame", R.string.lannovo_frame_title_options));
        UiState.y(new PanelDescriptor("imgly_tool_frame_replacement", FrameToolPanel.class));
        UiState.z(new TitledOption("imgly_tool_frame_replacement", R.string.lannovo_frame_title_name));
    }
}
