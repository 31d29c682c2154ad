package com.minonia.android.features.uxrefreshia.privatefolder.screens

import androidx.compose.runtime.Composable
import apiconfig.FeatureChecker
import com.minonia.pcloud.android.syncdrive.R
import listitems.TextItem
import listitems.TitleStyle

class PrivateFolderCapability(
    private val featureManager: FeatureChecker,
) : TextItem{

    override val title: String = "private_folder"

    /**
     * Read from the feature checker on every access. setEnabled (BaseItem's) drops any assigned
     * value, so only the checker decides enablement.
     */
    override val isEnabled : Boolean
        get() = featureManager.isPrivateFolderEnabled()

    private val navItem = TitleStyle(
        R.drawable.asset_nav_home,
        R.color.asset_nav_home_selected,
        R.string.navigation_menu_home
    )

    override val titleStyle: TitleStyle
        get() = navItem

    @Composable
    override fun RenderContent() {
    }
}
