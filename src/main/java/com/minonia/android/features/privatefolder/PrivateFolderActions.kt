/*
 * The contract for private folder actions, each shown from a given Activity. It covers copy, move
 * and delete dialogs for untyped item lists, opening the folder, settings and library screens with
 * string extras, error reporting by parent name and an enabled check.
 */
package com.minonia.android.features.privatefolder

import android.app.Activity
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryIndexCallback

interface PrivateFolderActions {
    fun showCopyDialog(descriptionItems: List<*>, activity: Activity)
    fun showMoveDialog(descriptionItems: List<*>, activity: Activity)
    fun onPrivateFolderError(parentName: String)
    fun openPrivateFolder(activity: Activity)
    fun isPrivateFolderEnabled() : Boolean
    fun showDeleteDialog(descriptionItems: List<*>, activity: Activity)
    fun showSettings(activity: Activity, extras: HashMap<String, String>)
    fun showLibraryScreen(
        activity: Activity,
        extras: HashMap<String, String>,
        callback: LibraryIndexCallback?
    )
}
