package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search picked from the recent searches; [itemSelectedPosition] is the position of the picked
 * row in the list, which analytics report as the search position.
 */
class RecentSearchMethod(val itemSelectedPosition: Int) : SearchMethod("Recent")
