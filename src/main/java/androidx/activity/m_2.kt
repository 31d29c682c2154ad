package androidx.activity

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Dependency module instance (activity-scoped injectors create one each) that also holds the
 * shared conversion of a whole number to a text size in sp.
 */
open class m_2 {

    companion object {

        /** The given number as a text size in sp. */
        @JvmStatic
        fun f(value: Int): TextUnit = value.sp
    }
}
