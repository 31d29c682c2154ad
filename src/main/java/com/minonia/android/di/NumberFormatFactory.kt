/*
 * Dagger factory that needs no provider: caseIndex 0 yields the constant 1, and any other index
 * yields a NumberFormat for the default locale.
 */
package com.minonia.android.di

import dagger.internal.Factory
import java.text.NumberFormat

class NumberFormatFactory(
    private val module: Any,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> 1
            else -> NumberFormat.getNumberInstance()
        }
}
