package com.minonia.android.search.ui.presenters

import app.search.header.SearchHeaderItem

interface SearchResultsAdapter<T> {
    /**
     * PersonPresenter reads this as the current cover; null means the person's face is used.
     */
    var header: T?

    fun add(items: List<T>)

    fun onSelectionDone()

    fun clear()

    fun showSection(endDate: Long, items: List<T>)

    fun showFilteredItems(item: SearchHeaderItem, items: List<T>)

    fun notifyDataSetChanged()

    fun contains(newTagsItems: List<T>): Boolean

    fun showLoading()

    fun hideLoading()

    fun replace(items: List<T>)

}
