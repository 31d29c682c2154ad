package com.minonia.android.search.api.provider.methods.impl

import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * A search the user spoke; analytics report it as "Voice".
 */
class VoiceSearchMethod : SearchMethod("Voice")
