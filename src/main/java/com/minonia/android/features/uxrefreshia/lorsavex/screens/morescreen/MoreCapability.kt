/*
 * Defines the "more" tab of the bottom navigation. It supplies the tab's title key and nav
 * resources, lists the capabilities that belong to the more group, and draws the more screen.
 * Children are looked up in the registry each time the property is read. RenderContent gets a view
 * model scoped to the hosting activity and records a screen open on each resume. It then lays out
 * the view model's capabilities in a scrolling column with optional dividers, followed by the view
 * model's own content.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker
import app.capability.Capability
import app.capability.CapabilityRegistry
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity
import com.minonia.android.features.uxrefreshia.lorsavex.util.OnResume
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.util.Log
import javax.inject.Provider
import listitems.TitleStyle

class MoreCapability(
    private val log: Log,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val capabilityManager: CapabilityRegistry,
    fontFamily: FontFamily,
    apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>
) : BottomNavigationCapability {

    override val title: String = "home_more"

    /**
     * Built once per instance, so titleStyle returns this same object on every read.
     */
    private val navigationItem = TitleStyle(
        style = R.drawable.asset_nav_more,
        color = R.color.asset_nav_more_selected,
        size = R.string.navigation_menu_more
    )

    override val titleStyle: TitleStyle
        get() = navigationItem

    // Children are the viewable items that belong to the "more" group.
    override val children: List<Capability> get() = try {
        // Recomputed on every read: only MoreItemViewableCapability items whose group identifier
        // equals MORE's are kept, and an empty match yields an empty list.
        capabilityManager
            .findAllOfType(MoreItemCapability::class.java)
            .filter { item -> (item is MoreItemViewableCapability) && (item.groupIdentifier.identifier == MoreGroupIdentifier.MORE.identifier) }
            .takeIf { list -> list.isNotEmpty() }
            ?: emptyList()
    } catch (e: Exception) {
        // Any exception from the lookup or filter is logged and turned into an empty list, so
        // callers never see the failure.
        log.e(TAG, "getChildCapabilities", e)
        emptyList()
    }

    @Composable
    override fun RenderContent() {
        val context = LocalContext.current
        // The composable must run inside a BottomBarActivity; otherwise this cast throws
        // ClassCastException.
        val indexViewModel: MoreIndexViewModel =
            ViewModelProvider(context as BottomBarActivity, viewModelFactory).get(MoreIndexViewModel::class.java)
        OnResume { indexViewModel.trackScreenOpened() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(
                    bottom = dimensionResource(R.dimen.more_screen_bottom_padding_height)
                ),
        ) {
            val resources = context.resources
            // remember keeps the list read on first composition, so later changes to capabilities
            // are not picked up while this column stays composed.
            val items = remember { indexViewModel.capabilities }
            val isDividerEnabled = resources.getBoolean(R.bool.more_index_dividers_enabled)
            items.forEachIndexed { index, moreItemCapability ->
                if (moreItemCapability.isEnabled) {
                    moreItemCapability.RenderContent()
                    // index counts every item, enabled or not: with three items, the ones at 0 and
                    // 1 may get a divider and the one at 2 never does.
                    if (isDividerEnabled && index < items.size - 1) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(R.dimen.more_index_row_horizontal_padding)
                                )
                        ) {
                            Divider()
                        }
                    }
                }
            }
            // Drawn after the item list, inside the same scrolling column.
            indexViewModel.renderContent(context as FragmentActivity)
        }
    }

    private companion object {

        private const val TAG = "MoreCapability"
    }
}
