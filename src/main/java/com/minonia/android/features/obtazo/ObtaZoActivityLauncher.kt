/*
 * Contract for showing a titled message or a selection screen for items, both launched from an
 * Activity.
 */
package com.minonia.android.features.obtazo

import android.app.Activity
import com.minonia.android.obtazo.sdk.SelectionSource

interface ObtaZoActivityLauncher {
    fun showMessage(activity:Activity, message: String, title: String)
    fun showSelection(activity:Activity, selectedItems: List<*>, selectionSource: SelectionSource)
}
