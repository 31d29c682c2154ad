package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search started from a suggested tag; analytics report it as "Suggestion".
 */
class SuggestionSearchMethod : SearchMethod("Suggestion")
