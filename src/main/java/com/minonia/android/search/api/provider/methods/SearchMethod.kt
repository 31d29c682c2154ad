package com.minonia.android.search.api.provider.methods

/**
 * How the user started a search (typed it, picked a recent search or a suggestion, spoke it, ...). The
 * name is what analytics report as the search method.
 */
abstract class SearchMethod(val methodName: String) {

    override fun toString(): String = methodName
}
