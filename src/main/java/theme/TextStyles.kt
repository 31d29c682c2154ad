package theme

import androidx.activity.m_2
import androidx.compose.foundation.text.l_2
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.h
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.r_2
import com.minonia.pcloud.android.syncdrive.R
import geometry.Offsets
import kotlin.collections.j_2

object TextStyles {

    /**
     * This family holds the regular, semibold and bold nunitosans resources. Every style below
     * uses it except labelStyle and captionStyle.
     */
    val fontFamily: h = k_2(
        j_2.c(
            arrayOf<g_2>(
                l_2.a(R.font.nunitosans_regular, p_2.e(), 12),
                l_2.a(R.font.nunitosans_semibold, p_2.f(), 12),
                l_2.a(R.font.nunitosans_bold, p_2.a(), 12)
            )
        )
    )

    /**
     * The second argument comes from Spacing.padding rather than a literal, so it follows that
     * spacing value.
     */
    val headlineStyle = r_2(
        BrandColors.color, Spacing.padding, p_2.a(), null, fontFamily, 0L, null, null, 0L, 262104
    )

    private val largeHeadlineStyle = r_2(
        u_2.a(), m_2.f(18), p_2.a(), null, fontFamily, 0L, null, null, 0L, 262104
    )

    val titleStyle = r_2(
        u_2.a(), m_2.f(14), null, null, fontFamily, 0L, null, null, 0L, 262108
    )

    private val secondaryTitleStyle = r_2(
        u_2.a(), m_2.f(14), null, null, fontFamily, 0L, null, null, 0L, 262108
    )

    /**
     * This repeats the accent value literally, so changing BrandColors.accentColor leaves
     * bodyStyle as it is.
     */
    val bodyStyle = r_2(
        w_2.c(0xFF0096D5), m_2.f(12), null, null, fontFamily, 0L, null, null, 0L, 262108
    )

    private val smallSemiboldStyle = r_2(
        u_2.h(), m_2.f(12), p_2.f(), null, fontFamily, 0L, null, null, 0L, 262104
    )

    // No color given: the style keeps the default color
    private val uncoloredSmallSemiboldStyle = r_2(
        0L, m_2.f(12), p_2.f(), null, fontFamily, 0L, null, null, 0L, 262105
    )

    // Horizontal gradient from the light to the dark neutral color
    private val neutralGradient = d0_2(
        kotlin.collections.p_2.H(
            u_2.i(NeutralColors.lightColor),
            u_2.i(NeutralColors.mediumColor),
            u_2.i(NeutralColors.darkColor)
        ),
        Offsets.of(0.0f, 0.0f),
        Offsets.of(Float.POSITIVE_INFINITY, 0.0f),
        0
    )

    /**
     * labelStyle and captionStyle pass null where the others pass fontFamily, so they do not get
     * the nunitosans faces.
     */
    val labelStyle = r_2(
        u_2.h(), 0L, p_2.p(), null, null, 0L, null, null, 0L, 262138
    )

    val captionStyle = r_2(
        u_2.h(), 0L, p_2.l(), null, null, 0L, null, null, 0L, 262138
    )
}
