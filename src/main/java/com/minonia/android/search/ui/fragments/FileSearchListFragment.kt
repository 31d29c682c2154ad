/*
 * Concrete file search list that fills in the two factories of FileSearchFragment. createAdapter
 * builds a SearchBasicAdapter from the host activity, and createModel builds a SearchFileModel
 * from inherited fields, the literal false and this fragment. Both factories read lateinit fields,
 * so those fields must be set before either runs.
 */
package com.minonia.android.search.ui.fragments

import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.models.SearchFileModel
import com.minonia.android.search.ui.models.SearchModel
import search.BaseItemAdapter
import search.SearchBasicAdapter

/**
 * File search fragment backed by [SearchBasicAdapter] and [SearchFileModel]
 */
class FileSearchListFragment : FileSearchFragment() {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun createAdapter(): BaseItemAdapter<SearchFile> =
            SearchBasicAdapter(requireActivity(), thumbnailsProvider, layoutInflater)

    override fun createModel(): SearchModel<SearchFile> =
            SearchFileModel(
                    searchProviderManager,
                    log,
                    activity,
                    simpleDateFormatFactory,
                    false,
                    viewProvider,
                    this,
                    database,
                    searchItemActionProvider,
                    searchUtils
            )
}
