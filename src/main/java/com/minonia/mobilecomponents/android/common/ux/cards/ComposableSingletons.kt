/*
 * Holds a composable lambda that draws the close icon, scaled to fit and tinted white, so tip
 * cards can reuse one instance instead of defining the content again.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.minonia.pcloud.android.syncdrive.R

object ComposableSingletons {
    /**
     * The null content description marks the image as decorative for accessibility, and SrcIn
     * keeps the icon's shape while replacing its colour with white.
     */
    internal val tipCardComposable: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.commonux_asset_icon_close),
            null,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
        )
    }
}
