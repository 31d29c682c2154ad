/*
 * Declares one composable render call that draws an item from its model and view model, given
 * enabled and visible flags, a tint, a title style and a font, and reports clicks with an Activity
 * and a Boolean.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import listitems.TitleStyle

public interface MoreItemView {
    @Composable
    public fun render(
        isEnabled: Boolean,
        isVisible: Boolean,
        tintColor: Long,
        resources: Resources,
        titleStyle: TitleStyle,
        itemFont: FontFamily,
        model: MoreIndexModel,
        viewModel: MoreIndexViewModel,
        onClick: (Activity, Boolean) -> Unit,
    )
}
