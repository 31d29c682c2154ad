/*
 * Callback for showing and hiding a progress indicator.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

interface LibraryIndexCallback {
    fun showProgress()

    fun hideProgress()
}
