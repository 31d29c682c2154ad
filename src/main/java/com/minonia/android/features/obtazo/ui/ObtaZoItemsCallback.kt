/*
 * Callback that receives the chosen items and the activity they were chosen in.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity

interface ObtaZoItemsCallback {

    fun onItemsChosen(activity: Activity, items: List<*>)
}
