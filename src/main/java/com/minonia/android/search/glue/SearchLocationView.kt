/*
 * A single-method hook that asks an implementation to build its view.
 */
package com.minonia.android.search.glue

interface SearchLocationView {

    fun createView()
}
