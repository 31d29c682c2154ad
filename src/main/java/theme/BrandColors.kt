/*
 * Holds fixed opaque ARGB Compose colors. Several names repeat one value, so changing one of them
 * leaves the others unchanged.
 */
package theme

import androidx.compose.foundation.h
import androidx.compose.ui.graphics.Color

object BrandColors {
    private val lightGrayColor = Color(0xFFE1E1E1)
    val color = Color(0xFF7988A1)
    private val darkColor = Color(0xFF354052)
    /**
     * Same value as darkColor and textCardPrimaryColor, but each is a separate constant.
     */
    val lightColor = Color(0xFF354052)
    val textCardMediumColor = Color(0xFF7988A1)
    val textCardPrimaryColor = Color(0xFF354052)
    val textCardSecondaryColor = Color(0xFF000000)
    val textCardCaptionColor = Color(0xFFD8DADA)
    /**
     * Opaque white, the only white value in this object.
     */
    private val buttonLabelDarkColor = Color(0xFFFFFFFF)
    val accentColor = Color(0xFF0096D5)
    val buttonLabelLightColor = Color(0xFF0096D5)
    val buttonIconDarkColor = Color(0xFF0096D5)
    val buttonIconLightColor = Color(0xFF757575)
    private val accentBorder = h.c(1, Color(0xFF0096D5))
}
