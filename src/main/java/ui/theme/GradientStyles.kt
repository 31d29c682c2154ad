/*
 * Defines a semibold 16.sp text style, a 1.dp border and a horizontal brush, all using colors from
 * ThemeColors.
 */
package ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object GradientStyles {
    val GradientStyle = TextStyle(
        color = ThemeColors.secondaryColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
    private val GradientBorder = BorderStroke(1.dp, ThemeColors.borderColor)
    /**
     * The gradient runs left to right through the three colors in list order.
     */
    private val GradientBrush = Brush.horizontalGradient(
        listOf(ThemeColors.onPrimaryColor, ThemeColors.errorColor, ThemeColors.backgroundColor)
    )
}
