/*
 * Holds size constants built by m_2.f; TextStyles reuses padding as a font size.
 */
package theme

import androidx.activity.m_2

object Spacing {
    val padding = m_2.f(16)
    private val margin = m_2.f(16)
    val smallPadding = m_2.f(12)
}
