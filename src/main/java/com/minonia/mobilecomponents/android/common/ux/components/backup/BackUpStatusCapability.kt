/*
 * Groups a profile view and a description view as one item's children, with an enabled flag that
 * decides whether BackUpStatusView is drawn. Because the flag lives in mutableStateOf, a
 * setEnabled call makes RenderContent recompose and show or hide the view.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.capability.Capability
import app.capability.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import listitems.BaseItem
import listitems.SourcedItem
import actionmodels.ItemSource

class BackUpStatusCapability(
    backUpStatusProfileView: BackUpStatusProfileView,
    backUpStatusDescriptionView: BackUpStatusDescriptionView
) : SourcedItem {
    private val views: ArrayList<BaseItem> = arrayListOf(backUpStatusProfileView, backUpStatusDescriptionView)
    /**
     * Starts as true, so content renders until setEnabled(false) is called.
     */
    private val enabledState = mutableStateOf(true)

    override val identifier: CapabilityIdentifier
        get() = backUpStatusCapability
    /**
     * Returns the views list itself, in profile-then-description order.
     */
    override val children: List<Capability>
        get() = views

    /**
     * Builds a new ItemSource on each read, with an empty title, icon -1 and a click that does
     * nothing.
     */
    override val source: ItemSource? get() = ItemSource(
        title = "",
        iconRes = -1,
        applyTint = true,
        navigationBarPlacement = NavigationBarPlacement.LEADING,
        identifyingCapabilities = "",
        onClick = {}
    )

    override val isEnabled: Boolean
        get() = enabledState.value

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    @Composable
    override fun RenderContent() {
        if (isEnabled) {
            BackUpStatusView(capability = this)
        }
    }

}
