/*
 * Drives an album rename from an Activity. startRename records the listener, starts the task that
 * taskFactory builds with this object as its callbacks, and shows a cancelable progress dialog.
 * When the task finishes, onSuccess or onError dismisses that dialog, shows a toast or launches
 * WarningActivity, and then informs the listener. Every step is skipped when activity is null, so
 * without an activity no task runs and the listener is never called.
 */
package app.album.rename

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.Toast

import androidx.core.os.bundleOf

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.pcloud.android.syncdrive.R

import app.analytics5.AnalyticsService
import app.search.session.SearchSession
import app.toast.ToastHelper

@AutoFactory
class RenameWelbeVik(
    @Provided private val toaster: ToastHelper,
    @Provided private val progressDialogFactory: DialogFactory,
    @Provided private val taskFactory: ItemDialogFactory,
    @Provided private val analytics: AnalyticsService,
    @Provided private val connectivityChecker: SearchSession,
    @Provided private val logger: Logger,
    private val activity: Activity?,
    private val album: GroupDescriptionItem,
    private val newName: String,
) : RenameAlbumTask.RenameAlbumTaskCallbacks {

    interface RenameAlbumListener {
        fun onRenameFailed()
        fun onRenamed(album: GroupDescriptionItem, newName: String)
    }

    private var progressDialog: Dialog? = null
    /**
     * Set in startRename before the task starts, so it is in place when either callback runs.
     */
    private var listener: RenameAlbumListener? = null

    /**
     * Launches WarningActivity with a fixed rename-failed title and the given string resource id
     * as BODY; both extras are resource ids, not text.
     */
    private fun showWarning(msg: Int) {
        val intent = Intent(activity, WarningActivity::class.java)
        val bundle = bundleOf(
            "TITLE" to R.string.warning_rename_failed_title,
            "BODY" to msg
        )
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }

    override fun onError(e: Exception?) {
        activity?.let {
            progressDialogFactory.dismissOnUiThread(it, progressDialog)
            // accepts("Any") picks the message: true shows the generic updating error, false shows
            // the no-connectivity message.
            if (connectivityChecker.accepts("Any")) {
                showWarning(R.string.albums_action_updating_error)
            } else {
                showWarning(R.string.no_internet_connectivity_message)
            }
            logger.e("a", "On rename album action error", e)
            listener?.onRenameFailed()
        }
    }

    override fun onSuccess(result: PlaylistDefinitionModel) {
        activity?.let {
            analytics.trackEvent(R.string.event_album_renamed, mapOf())
            progressDialogFactory.dismissOnUiThread(it, progressDialog)
            toaster.makeToastFromText(it.getString(R.string.rename_album_playlist_succeed), Toast.LENGTH_LONG).show()
            // The listener gets the name this object was built with, not anything read from
            // result.
            listener?.onRenamed(album, newName)
        }
    }

    fun startRename(listener: RenameAlbumListener) {
        activity?.let {
            this.listener = listener
            taskFactory.create(album, newName, this).execute()
            val dialog = progressDialogFactory.createCancelableProgressDialog(
                it,
                true,
                it.getString(R.string.albums_action_updating),
                null
            )
            // Kept so that onSuccess or onError can dismiss this exact dialog.
            progressDialog = dialog
            progressDialogFactory.showOnUiThread(it, dialog)
        }
    }
}
