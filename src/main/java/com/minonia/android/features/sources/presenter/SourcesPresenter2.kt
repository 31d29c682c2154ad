package com.minonia.android.features.sources.presenter

import android.util.SparseBooleanArray
import com.minonia.android.util.Logger

/**
 * Presenter of the sources filter: reads and stores the selected sources and loads the source
 * names shown to the view.
 */
interface SourcesPresenter2 {

    /**
     * Returns the sources stored as selected under key.
     */
    fun getSources(key: String): List<String>

    /**
     * Stores the selected positions of array.
     */
    fun saveSelection(array: SparseBooleanArray)

    /**
     * Loads the source names and hands them to the view.
     */
    fun loadSourcesOptions(log: Logger)
}
