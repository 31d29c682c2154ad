/*
 * Holds the action composables for a tip card: loadActions asks the data source to refresh and
 * then copies its actionViews, so loadActions must run before actionViews is read.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class TipCardActionsViewModel(private val dataSource: TipCardDataSource): ViewModel() {
    lateinit var textStyle: TipCardTextStyle

    private val textState = mutableStateOf("")
    val text: MutableState<String>
        get() = textState

    lateinit var actionViews: List<@Composable () -> Unit>

    fun loadActions() {
        dataSource.refresh()
        actionViews = dataSource.actionViews
    }
}
