/*
 * Contract for picking users: showPicker opens the picker, startSelection begins a selection of
 * items through an ObtaZoActivityLauncher, and the observe methods deliver UserProfileData lists
 * or a Long error value to listeners.
 */
package com.minonia.android.features.obtazo

import android.app.Activity
import app.profile.model.UserProfileData
import com.minonia.android.obtazo.sdk.SelectionSource

interface ObtaZoSelectionController {
    fun showPicker(activity: Activity)

    fun observeSelection(
        selectListener: (List<UserProfileData>) -> Unit,
        errorListener: (Long) -> Unit
    )

    fun startSelection(
        launcher: ObtaZoActivityLauncher,
        items: List<*>,
        activity: Activity,
        selectionSource: SelectionSource
    )

    fun observeFolder(
        obtaZoFolder: String,
        selectListener: (List<UserProfileData>) -> Unit,
        errorListener: (Long) -> Unit
    )
}
