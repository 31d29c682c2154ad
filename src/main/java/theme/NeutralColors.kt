/*
 * Holds fixed Compose colors; lightColor equals softBlueColor, and TextStyles blends light, medium
 * and dark into a gradient.
 */
package theme

import androidx.compose.ui.graphics.Color

object NeutralColors {
    private val paleBlueColor = Color(0xFF9CD3EF)
    private val softBlueColor = Color(0xFFBBDDEA)
    val lightColor = Color(0xFFBBDDEA)
    val mediumColor = Color(0xFF89ABC1)
    val darkColor = Color(0xFF6495B2)
    val color = Color(0xFF354052)
}
