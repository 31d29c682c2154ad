/*
 * Profile list item for back-up status. A Compose-observed enabled flag, starting true, decides
 * whether RenderContent draws the profile composable with this item and the view model. It reports
 * the profile identifier and has no children.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.capability.Capability
import app.capability.CapabilityIdentifier
import java.util.Collections
import listitems.BaseItem
import app.ui.state.ObservableState

class BackUpStatusProfileView(
    private val backUpStatusViewModel: ObservableState
) : BaseItem {

    private var enabledState by mutableStateOf(true)

    override val isEnabled: Boolean
        get() = enabledState

    override fun setEnabled(enabled: Boolean) {
        enabledState = enabled
    }

    override val identifier: CapabilityIdentifier
        get() = backUpStatusProfile

    /**
     * Immutable empty list; this item never has child capabilities.
     */
    override val children: List<Capability>
        get() = Collections.emptyList()

    @Composable
    override fun RenderContent() {

        if (isEnabled) {
            BackUpProfileView(this, backUpStatusViewModel)
        }
    }
}
