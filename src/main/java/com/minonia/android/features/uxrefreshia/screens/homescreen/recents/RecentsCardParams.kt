package com.minonia.android.features.uxrefreshia.screens.homescreen.recents

import android.content.Context
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardTextStyle
import java.util.Objects

class RecentsCardParams internal constructor(
    model: WlHomeMediaViewModel,
    context: Context,
    private val fontFamily: FontFamily
) : TipCardTextStyle {
    /**
     * The computed column count and the raw span are both read once at construction. A later
     * screen-size change needs a new instance.
     */
    private val columns = model.computeColumnCount(
        context,
        model.homeScreenCapability.getGridSpec().columnCount
    )
    private val span = model.homeScreenCapability.getGridSpec().columnCount
    override fun getFontFamily(): FontFamily {
        return fontFamily
    }

    /**
     * Line height carries the computed column count and font size carries the raw grid span.
     */
    override fun getLineHeight(): Int {
        return columns
    }

    override fun getFontSize(): Int {
        return span
    }

    init {
        Objects.requireNonNull(model.homeScreenCapability.getGridSpec())
        Objects.requireNonNull(model.homeScreenCapability.getGridSpec())
    }
}
