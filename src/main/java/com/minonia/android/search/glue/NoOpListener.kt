/*
 * Meets the ActionListener contract with callbacks that do nothing.
 */
package com.minonia.android.search.glue

import clientsync.ActionListener

class NoOpListener internal constructor() : ActionListener {
    override fun prepare() {}
    override fun refresh() {}
    override fun release() {}
}
