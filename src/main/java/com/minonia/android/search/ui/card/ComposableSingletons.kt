package com.minonia.android.search.ui.card

import androidx.biometric.h
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.text.l_2
import androidx.compose.foundation.text.t_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.input.key.c_2
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.r_2
import com.minonia.pcloud.android.syncdrive.R
import h0.b_2

/**
 * Each field is built once, when this object is first initialized, and every caller shares that
 * instance unless the field is reassigned.
 */
object `ComposableSingletons$TaggingOptInTipCardViewKt` {

    /** Text of the tip card's OK button, laid out inside the button's row. */
    @JvmField
    var okButtonLabel: ComposableLambdaImpl = h.j(-985536960, false, { rowScope: e0_2, composer: d_2, changed: Int ->
        var dirty = changed
        // The 0xe bits of changed carry rowScope's state. When they are zero they are filled with
        // 4 or 2, depending on composer.O(rowScope), so the skip test below reads a settled value.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.O(rowScope)) 4 else 2)
        }
        // Nothing changed and the composer may skip: leave the group as it is
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.i()) {
            composer.G()
        } else {
            val text = t_2.l(R.string.search_ui_ok_button, composer)
            val color = b_2.a(R.color.commonux_accent_color, composer)
            val fonts = arrayOf<g_2>(l_2.a(R.font.nunito_sans_bold, p_2.o(), 12))
            val fontFamily = k_2(listOf(*fonts))
            val fontSize = c_2.g(R.dimen.search_ui_tipcard_switch_text_size, composer)
            // A clear bit in the final mask means that argument is used as given. 262124 is
            // 0x3FFEC, which leaves bits 0, 1 and 4 clear.
            val style = r_2(color, fontSize, null, null, fontFamily, 0L, null, null, 0L, 262124)
            TextKt.b(text,
                    a0_2.g(e0_2.a(rowScope, androidx.compose.ui.d_2.c, 1.0f, false, 2, null),
                    l_2.h(R.dimen.search_ui_tipcard_switch_text_padding_start, composer), 0.0f, 0.0f, 0.0f, 14),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer,
                    0, 0, 32764)
        }
    }) as ComposableLambdaImpl

    /** Title of the tagging opt-in error dialog. */
    @JvmField
    var errorDialogTitle: ComposableLambdaImpl = h.j(-985538309, false, { composer: d_2, changed: Int ->
        // Nothing changed and the composer may skip: leave the group as it is
        if (((changed and 0xb) xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            val text = t_2.l(R.string.search_ui_tagging_opt_in_error_dialog_title, composer)
            val color = b_2.a(R.color.commonux_black, composer)
            val fontWeight = p_2.f()
            val fontSize = c_2.g(R.dimen.search_ui_tipcard_switch_text_size, composer)
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    r_2(color, fontSize, fontWeight, null, null, 0L, null, null, 0L, 262136), composer, 0, 0, 32766)
        }
    }) as ComposableLambdaImpl

    /** Message of the tagging opt-in error dialog. */
    @JvmField
    var errorDialogMessage: ComposableLambdaImpl = h.j(-985537852, false, { composer: d_2, changed: Int ->
        // Nothing changed and the composer may skip: leave the group as it is
        if (((changed and 0xb) xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            val text = t_2.l(R.string.search_ui_tagging_opt_in_error_dialog_message, composer)
            val color = b_2.a(R.color.commonux_black, composer)
            val fontWeight = p_2.e()
            // 65490 is 0xFFD2, leaving bits 0, 2, 3 and 5 clear. These match the text, color, size
            // and weight arguments passed here.
            TextKt.b(text, null, color,
                    c_2.g(R.dimen.search_ui_tipcard_switch_text_size, composer),
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 196608, 0, 65490)
        }
    }) as ComposableLambdaImpl
}
