package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search picked from the suggestions offered while typing; [itemSelectedPosition] is the
 * zero-based position of the picked suggestion.
 */
class AutoSuggestionSearchMethod(val itemSelectedPosition: Int) : SearchMethod("Auto Suggestion")
