package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search the user typed and submitted; analytics report it as "Manual".
 */
class ManualSearchMethod : SearchMethod("Manual")
