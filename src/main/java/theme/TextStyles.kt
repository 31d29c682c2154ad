/*
 * Defines Compose text styles that share one three-weight font family and take their colors from
 * BrandColors or fixed colors. A gradient brush is built from NeutralColors. Each style sets only
 * the properties given; anything omitted keeps TextStyle's unspecified default.
 */
package theme

import androidx.activity.m_2
import androidx.compose.foundation.text.l_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.minonia.pcloud.android.syncdrive.R
import androidx.compose.ui.geometry.Offset

object TextStyles {

    /**
     * Maps each font resource to a weight, so a style's fontWeight of Normal, SemiBold or Bold
     * picks the matching file. The spread turns the array into the list the constructor takes.
     */
    val fontFamily: FontFamily = FontFamily(
        listOf(*
            arrayOf<Font>(
                l_2.a(R.font.nunitosans_regular, FontWeight.Normal, 12),
                l_2.a(R.font.nunitosans_semibold, FontWeight.SemiBold, 12),
                l_2.a(R.font.nunitosans_bold, FontWeight.Bold, 12)
            )
        )
    )

    /**
     * Takes its size from Spacing.padding, so changing that spacing also resizes this headline.
     */
    val headlineStyle = TextStyle(
        color = BrandColors.color,
        fontSize = Spacing.padding,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
    )

    private val largeHeadlineStyle = TextStyle(
        color = Color.Black,
        fontSize = m_2.f(18),
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
    )

    val titleStyle = TextStyle(
        color = Color.Black,
        fontSize = m_2.f(14),
        fontFamily = fontFamily,
    )

    /**
     * Same values as titleStyle, but a distinct constant.
     */
    private val secondaryTitleStyle = TextStyle(
        color = Color.Black,
        fontSize = m_2.f(14),
        fontFamily = fontFamily,
    )

    val bodyStyle = TextStyle(
        color = Color(0xFF0096D5),
        fontSize = m_2.f(12),
        fontFamily = fontFamily,
    )

    private val smallSemiboldStyle = TextStyle(
        color = Color.Blue,
        fontSize = m_2.f(12),
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
    )

    // No color given: the style keeps the default color
    private val uncoloredSmallSemiboldStyle = TextStyle(
        fontSize = m_2.f(12),
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
    )

    // Horizontal gradient from the light to the dark neutral color
    private val neutralGradient = Brush.linearGradient(
        colors = listOf(
            NeutralColors.lightColor,
            NeutralColors.mediumColor,
            NeutralColors.darkColor
        ),
        start = Offset(0.0f, 0.0f),
        end = Offset(Float.POSITIVE_INFINITY, 0.0f),
        tileMode = TileMode.Clamp
    )

    /**
     * labelStyle and captionStyle set neither font family nor size, so those stay at TextStyle
     * defaults instead of fontFamily above. They differ only in weight, W500 versus W400.
     */
    val labelStyle = TextStyle(
        color = Color.Blue,
        fontWeight = FontWeight.W500,
    )

    val captionStyle = TextStyle(
        color = Color.Blue,
        fontWeight = FontWeight.W400,
    )
}
