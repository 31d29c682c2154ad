/*
 * Dismisses the given progress dialog and touches no other state.
 */
package com.minonia.android.search.glue

import android.app.Dialog

internal fun dismissStoryProgress(progressBar: Dialog) {
    progressBar.dismiss()
}
