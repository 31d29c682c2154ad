/*
 * A SearchLocationView whose createView does nothing at all.
 */
package com.minonia.android.search.glue

class NoopSearchLocationView : SearchLocationView {
    override fun createView() {}
}
