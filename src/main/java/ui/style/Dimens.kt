/*
 * Shared size values built with m_2.f; TextStyles uses spacing as its title font size.
 */
package ui.style

import androidx.activity.m_2

object Dimens {
    val spacing = m_2.f(20)
    private val smallSpacing = m_2.f(15)
}
