/*
 * Supplies the favorites grid card's text style from a view model's favorite configuration, and
 * computes both numbers once at construction. lineHeight returns the column count that the model
 * computes for the given context, and fontSize returns the configured column count unchanged, for
 * example 6 on a tablet.
 */
package com.minonia.android.features.uxrefreshia.screens.homescreen.recents

import android.content.Context
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardTextStyle
import java.util.Objects

class RecentsCardParams internal constructor(
    model: WlHomeMediaViewModel,
    context: Context,
    private val textFontFamily: FontFamily
) : TipCardTextStyle {
    private val columns = model.computeColumnCount(
        context,
        model.homeScreenCapability.favoriteConfig().columnCount
    )
    private val span = model.homeScreenCapability.favoriteConfig().columnCount
    override val fontFamily: FontFamily get() {
        return textFontFamily
    }

    override val lineHeight: Int get() {
        return columns
    }

    override val fontSize: Int get() {
        return span
    }

    init {
        Objects.requireNonNull(model.homeScreenCapability.favoriteConfig())
        Objects.requireNonNull(model.homeScreenCapability.favoriteConfig())
    }
}
