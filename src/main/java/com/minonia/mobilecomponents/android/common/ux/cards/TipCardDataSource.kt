/*
 * Supplies composable action views that can be refreshed on demand.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.runtime.Composable

interface TipCardDataSource {
    fun refresh()

    val actionViews: List<@Composable () -> Unit>
}
