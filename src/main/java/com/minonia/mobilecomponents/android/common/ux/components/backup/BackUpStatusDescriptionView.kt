/*
 * Wraps the back-up status description as a list item. A Compose-observed enabled flag decides
 * whether RenderContent draws the description composable, which gets this item, the view model and
 * both text styles. Its children are the item list passed in.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import app.capability.Capability
import app.capability.CapabilityIdentifier
import listitems.BaseItem
import app.ui.state.ObservableState

class BackUpStatusDescriptionView(
    private val titleTextStyle: TextStyle,
    private val subTitleTextStyle: TextStyle,
    private val backUpStatusViewModel: ObservableState,
    private val viewableCapabilities: List<BaseItem>
) : BaseItem {

    /**
     * Backed by Compose state, so setEnabled recomposes any RenderContent that read it; starts
     * enabled.
     */
    private var enabledState by mutableStateOf(true)

    override val isEnabled: Boolean
        get() = enabledState

    override fun setEnabled(enabled: Boolean) {
        enabledState = enabled
    }

    override val identifier: CapabilityIdentifier
        get() = backUpStatusDescriptionCapability

    override val children: List<Capability>
        get() = viewableCapabilities

    @Composable
    override fun RenderContent() {

        // When disabled, nothing is emitted at all.
        if (isEnabled) {
            BackUpStatusDescriptionView(
                this,
                backUpStatusViewModel,
                titleTextStyle,
                subTitleTextStyle
            )
        }
    }
}
