package ui.style

import androidx.activity.m_2
import androidx.compose.foundation.text.l_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.minonia.pcloud.android.syncdrive.R

object TextStyles {

    // ---------------------------------------------------------------------
    // Text Fonts
    // ---------------------------------------------------------------------

    private val dsBoldFontFamily = FontFamily(
        listOf(*arrayOf<Font>(l_2.a(R.font.nhaas_grotesk_ds_std_65md, null, 14)))
    )
    /**
     * Three font resources in one family, each entry configured differently.
     */
    private val textFontFamily = FontFamily(
        listOf(*
            arrayOf<Font>(
                l_2.a(R.font.nhaas_grotesk_tx_std_55rg, null, 14),
                l_2.a(R.font.nhaas_grotesk_ds_std_65md, FontWeight.Medium, 12),
                l_2.a(R.font.nhaas_grotesk_ds_std_75bd, FontWeight.Bold, 12),
            )
        )
    )

    // ---------------------------------------------------------------------
    // Styles
    // ---------------------------------------------------------------------

    // Each font call ends with a bit mask of the arguments left at their defaults; styles name
    // only the values they set
    private val titleStyle = TextStyle(
        color = Color.Black,
        fontSize = Dimens.spacing,
        fontWeight = FontWeight.Bold,
        fontFamily = dsBoldFontFamily,
    )

    /**
     * Builds its own single-font family inline and sets a letter spacing, unlike the other
     * styles.
     */
    val labelStyle = TextStyle(
        fontSize = m_2.f(12),
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily(listOf(*arrayOf<Font>(l_2.a(R.font.nunitosans_bold, null, 14)))),
        letterSpacing = m_2.f(0),
    )
    /**
     * Sets the same values as titleStyle.
     */
    val bodyStyle = TextStyle(
        color = Color.Black,
        fontSize = m_2.f(20),
        fontWeight = FontWeight.Bold,
        fontFamily = textFontFamily,
    )
}
