/*
 * Holds the app's fixed Compose colors, some of them public for other theme objects to use.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    /**
     * The literals are in 0xAARRGGBB form, so the leading FF makes each of these colors fully
     * opaque.
     */
    private val lightGrayColor = Color(0xFFE1E1E1)
    val secondaryColor = Color(0xFF7988A1)
    private val darkSlateColor = Color(0xFF354052)
    private val darkSlateVariantColor = Color(0xFF354052)
    private val slateColor = Color(0xFF7988A1)
    val primaryColor = Color(0xFF354052)
    private val blackColor = Color(0xFF000000)
    val borderColor = Color(0xFFD8DADA)
    private val accentColor = Color(0xFF0096D5)
    private val presetColor = Color.Black
    val onPrimaryColor = Color(0xFF0096D5)
    val errorColor = Color(0xFF0096D5)
    val backgroundColor = Color(0xFF0096D5)
    private val secondPresetColor = Color.Black
    private val alertColor = Color(0xFFE54F56)
}
