/*
 * Describes the font family, size and line height for tip card text.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.ui.text.font.FontFamily

interface TipCardTextStyle {
    val fontFamily: FontFamily
    val fontSize: Int
    val lineHeight: Int
}
