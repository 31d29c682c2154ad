package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search started from a deep link; analytics report it as "Deeplink".
 */
class DeeplinkSearchMethod : SearchMethod("Deeplink")
