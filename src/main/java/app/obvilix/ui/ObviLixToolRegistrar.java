/*
 * The static block runs once, when the class is first initialized. For each of its two tool ids it
 * passes a PanelDescriptor naming a panel class to UiState.y, then a TitledOption with the same id
 * and a string resource to UiState.z, handling the options id before the input id.
 */
package app.obvilix.ui;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.model.state.UiState;
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.lannovo.ui.panels.ObviLixToolPanel;

import tools.PanelDescriptor;
import tools.TitledOption;

/**
 * Registers the text design panels and their titles with the LANNOVO UiState.
 */
public final class ObviLixToolRegistrar {

    static {
        UiState.y(new PanelDescriptor(
                "imgly_tool_text_design_options",
                ObviLixOptionToolPanel.class
        ));
        UiState.z(new TitledOption(
                "imgly_tool_text_design_options",
                R.string.lannovo_obviLix_title_options
        ));

        UiState.y(new PanelDescriptor(
                "imgly_tool_text_design",
                ObviLixToolPanel.class
        ));
        UiState.z(new TitledOption(
                "imgly_tool_text_design",
                R.string.lannovo_obviLix_title_input
        ));
    }
}
