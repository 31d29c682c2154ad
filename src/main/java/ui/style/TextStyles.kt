package ui.style

import androidx.activity.m_2
import androidx.compose.foundation.text.l_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.r_2
import com.minonia.pcloud.android.syncdrive.R
import kotlin.collections.j_2

object TextStyles {

    // ---------------------------------------------------------------------
    // Text Fonts
    // ---------------------------------------------------------------------

    private val dsBoldFontFamily = k_2(
        j_2.c(arrayOf<g_2>(l_2.a(R.font.nhaas_grotesk_ds_std_65md, null, 14)))
    )
    /**
     * Three font resources in one family, each entry configured differently.
     */
    private val textFontFamily = k_2(
        j_2.c(
            arrayOf<g_2>(
                l_2.a(R.font.nhaas_grotesk_tx_std_55rg, null, 14),
                l_2.a(R.font.nhaas_grotesk_ds_std_65md, p_2.d(), 12),
                l_2.a(R.font.nhaas_grotesk_ds_std_75bd, p_2.a(), 12),
            )
        )
    )

    // ---------------------------------------------------------------------
    // Styles
    // ---------------------------------------------------------------------

    // The last argument of each font and style call is a bit mask of the arguments left at their defaults
    private val titleStyle = r_2(
        u_2.a(), Dimens.spacing, p_2.a(), null, dsBoldFontFamily, 0L, null, null, 0L, 262104
    )

    /**
     * Builds its own single-font family inline and passes a non-zero value as the sixth argument.
     * So its mask differs from the others. Any argument switched to or from its default needs the
     * mask updated.
     */
    val labelStyle = r_2(
        0L,
        m_2.f(12),
        p_2.o(),
        null,
        k_2(j_2.c(arrayOf<g_2>(l_2.a(R.font.nunitosans_bold, null, 14)))),
        m_2.f(0),
        null,
        null,
        0L,
        261977
    )
    /**
     * Same argument positions as titleStyle, hence the same mask.
     */
    val bodyStyle = r_2(
        u_2.a(), m_2.f(20), p_2.a(), null, textFontFamily, 0L, null, null, 0L, 262104
    )
}
