/*
 * Lists the presenter actions the source selection screen triggers, each keyed by the source type
 * string the screen was opened with.
 */
package com.minonia.android.features.melvilin.presenter

import app.melvilin.SourceItemModel

interface SourcesSelectionPresenter2 {
    fun setSourceType(sourceType: String)
    fun reloadSources(sourceType: String)
    fun toggleSourceItem(sourceItemModel: SourceItemModel, sourceType: String)
    fun selectAll(sourceType: String)
    fun saveSourceType(sourceType: String)

    fun navigateBack()
}
