/*
 * Lists the screen callbacks the presenter uses to show the list or empty state, toasts, progress
 * dismissal and closing.
 */
package com.minonia.android.features.melvilin.view

import app.melvilin.SourceItemModel

interface SourcesSelectionView {
    fun showEmptyView(sourceType: String)
    fun setupDialogs()
    fun showSources(sourceItemModelList: List<SourceItemModel>, sourceType: String)
    fun showSelectionToast(sourceType: String, selected: Boolean)
    fun dismissDialog()
    fun finishScreen()
}
