package theme

import androidx.compose.foundation.h
import androidx.compose.ui.graphics.w_2

object BrandColors {
    private val lightGrayColor = w_2.c(0xFFE1E1E1)
    val color = w_2.c(0xFF7988A1)
    private val darkColor = w_2.c(0xFF354052)
    /**
     * lightColor holds the same value as the private darkColor and textCardPrimaryColor, but each
     * is set separately, so editing one leaves the others unchanged.
     */
    val lightColor = w_2.c(0xFF354052)
    val textCardMediumColor = w_2.c(0xFF7988A1)
    val textCardPrimaryColor = w_2.c(0xFF354052)
    val textCardSecondaryColor = w_2.c(0xFF000000)
    val textCardCaptionColor = w_2.c(0xFFD8DADA)
    private val buttonLabelDarkColor = w_2.c(0xFFFFFFFF)
    val accentColor = w_2.c(0xFF0096D5)
    val buttonLabelLightColor = w_2.c(0xFF0096D5)
    val buttonIconDarkColor = w_2.c(0xFF0096D5)
    val buttonIconLightColor = w_2.c(0xFF757575)
    private val accentBorder = h.c(1, w_2.c(0xFF0096D5))
}
