/*
 * Holds the current search query as an observable LiveData created on first access.
 */
package com.minonia.android.search.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    val searchQuery: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
}
