package com.bridato.syncdrive.android.ui.gui.fragments

import android.app.Activity
import android.app.Dialog

open class AbstractDataFragment {

    private class DataLoadCallback(
        private val dataFragment: AbstractDataFragment,
        private val progressDialog: Dialog?,
        private val activity: Activity?
    ) : androidx.compose.animation.core.e_2<Any?>() {

        public override fun onSuccess(result: Any?) {
            val items = result as List<*>?
            if (progressDialog != null && progressDialog.isShowing &&
                activity != null && !activity.isFinishing
            ) {
                // The dismissal is posted to the UI thread and skipped when the activity is
                // finishing or the dialog is hidden.
                activity.runOnUiThread { progressDialog.dismiss() }
            }
            // Runs in every case and does not wait for the posted dismissal.
            dispatchItems(dataFragment, items)
        }
    }
}
