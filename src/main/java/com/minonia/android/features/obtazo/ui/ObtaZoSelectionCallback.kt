/*
 * Callback that receives the confirmed items, their activity and the SelectionSource they came
 * from.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import com.minonia.android.obtazo.sdk.SelectionSource

interface ObtaZoSelectionCallback {

    fun onSelectionConfirmed(activity: Activity, items: List<*>, source: SelectionSource)
}
