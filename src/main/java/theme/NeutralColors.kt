package theme

import androidx.compose.ui.graphics.w_2

object NeutralColors {
    private val paleBlueColor = w_2.c(0xFF9CD3EF)
    private val softBlueColor = w_2.c(0xFFBBDDEA)
    /**
     * lightColor repeats softBlueColor's value, and the two change independently.
     */
    val lightColor = w_2.c(0xFFBBDDEA)
    val mediumColor = w_2.c(0xFF89ABC1)
    val darkColor = w_2.c(0xFF6495B2)
    val color = w_2.c(0xFF354052)
}
