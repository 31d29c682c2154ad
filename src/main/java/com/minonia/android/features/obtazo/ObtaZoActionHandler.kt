/*
 * Declares the user actions on selected items: adding, removing, sharing and moving them, plus the
 * onboarding, learn-more and manage screens, each started from the given Activity.
 */
package com.minonia.android.features.obtazo

import android.app.Activity
import com.minonia.android.obtazo.sdk.SelectionSource

interface ObtaZoActionHandler {
    fun addToObtaZo( activity: Activity, selectedItems: List<*>, fileTypes: List<String>)
    fun showOnboarding(activity: Activity)
    fun showLearnMore(activity: Activity)
    /**
     * The items to remove are passed apart from the full selectedItems list.
     */
    fun removeItems( activity: Activity, itemToRemove: List<*>, selectedItems: List<*>)
    fun showManage(activity: Activity)
    fun shareItems(activity: Activity, selectedItems: List<*>, fileTypes: List<String>, userList: Boolean, selectionSource: SelectionSource)
    fun moveItems(activity: Activity, selectedItems: List<*>, fileTypes: List<String>)
}
