/*
 * UI operations for the tagging settings: each dialog method shows its dialog and returns that
 * fragment, and the other methods change the settings switch state or navigate to the description
 * screen.
 */
package app.tagging.ui

import android.content.Context
import app.dialogs3.InformationDialogFragment
import app.dialogs3.OptInErrorDialogFragment
import app.dialogs3.OptOutErrorDialogFragment
import app.dialogs3.ProgressDialogFragment

/**
 * Tagging screen - retrieves context and handles screen operations
 */

interface TaggingScreen {

    val context: Context

    fun showOptOutErrorDialog(): OptOutErrorDialogFragment

    fun showOptOutInfoDialog(): OptInErrorDialogFragment

    fun setFragmentEnabled(enabled: Boolean)

    fun setFragmentBusy(busy: Boolean)

    fun showProgress(): ProgressDialogFragment

    fun openDescription()

    fun showOptOutDialog(callback: (Boolean) -> Unit): InformationDialogFragment
}
