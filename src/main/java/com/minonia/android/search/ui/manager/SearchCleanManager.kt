package com.minonia.android.search.ui.manager

/**
 * Clears the stored search history.
 */
interface SearchCleanManager {

    fun clean()
}
