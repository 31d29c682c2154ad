package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search started by the Google Assistant; analytics report it as "Google Assistant".
 */
class GoogleAssistantSearchMethod : SearchMethod("Google Assistant")
