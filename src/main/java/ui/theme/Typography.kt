/*
 * Defines text styles for headline, title, body and label text, each setting its own weight, size
 * and color. The colors are private constants kept in this object.
 */
package ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Typography {
    /**
     * 0xFF333333 is used by both the headline and the label colors, so those two styles differ
     * only in their weight and size.
     */
    private val HeadlineTextColor = Color(0xFF333333)
    private val TitleTextColor = Color(0xFF777777)
    private val BodyTextColor = Color(0xFF0066CC)
    private val LabelTextColor = Color(0xFF333333)
    private val WhiteTextColor = Color(0xFFFFFFFF)
    private val ErrorTextColor = Color(0xFFD94343)
    private val ErrorIconColor = Color(0xFFD94343)
    private val HintTextColor = Color(0xFF757575)
    /**
     * This is a 1.dp stroke in the same color value as ErrorTextColor.
     */
    private val ErrorBorder = BorderStroke(1.dp, Color(0xFFD94343))
    /**
     * Headline is the largest of these styles at 20.sp. Title is 16.sp, and body and label are
     * both 14.sp.
     */
    val HeadlineStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        color = HeadlineTextColor
    )
    val TitleStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        color = TitleTextColor
    )
    /**
     * Body text uses Thin weight, the lightest weight among these styles.
     */
    val BodyStyle = TextStyle(
        fontWeight = FontWeight.Thin,
        fontSize = 14.sp,
        color = BodyTextColor
    )
    val LabelStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        color = LabelTextColor
    )
}
