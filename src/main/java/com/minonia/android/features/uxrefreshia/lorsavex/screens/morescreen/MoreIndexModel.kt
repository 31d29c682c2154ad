/*
 * Carries the resource ids and route for one More-screen entry; the route also serves as the
 * capability title that deep-link lookups compare against.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import androidx.annotation.BoolRes
import androidx.annotation.StringRes

data class MoreIndexModel(
    val displayDescription: Int,
    val useNavController: Boolean = false,
    val route: String,
    @StringRes val descriptionId: Int,
    @BoolRes val isGroupTitleRequired: Int,
    @StringRes val groupTitle: Int,
    @StringRes val automationId_moreItem_icon: Int,
    @StringRes val automationId_moreItem_label: Int,
)
