/*
 * Lists the operations presenters use on a search results list: a settable header item, adding,
 * replacing or clearing items, grouping them by section or filter label, and showing or hiding a
 * loading state.
 */
package com.minonia.android.search.ui.presenters

import app.search.header.SearchHeaderItem

interface SearchResultsAdapter<T> {
    /**
     * PersonPresenter reads this as the current cover and writes the new one after a successful
     * change.
     */
    var header: T?

    fun add(items: List<T>)

    fun endSelection()

    fun clear()

    fun addSection(sectionId: Long, items: List<T>)

    fun addFiltered(label: SearchHeaderItem?, items: List<T>)

    fun refresh()

    fun contains(newTagsItems: List<T>): Boolean

    fun showLoading()

    fun hideLoading()

    fun replace(items: List<T>)

}
