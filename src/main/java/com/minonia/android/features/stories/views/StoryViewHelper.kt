/*
 * Wraps the story manager calls for deleting a story and removing items from it in confirmation
 * and progress dialogs. Each operation shows a cancelable progress dialog, calls the manager,
 * dismisses the dialog in both callback branches and passes the result on as a (success,
 * exception) pair. Both confirmation buttons feed one Boolean callback, so an operation starts
 * only when that callback receives true.
 */
package com.minonia.android.features.stories.views

import android.app.Activity
import com.bridato.syncdrive.android.ui.gui.fragments.DialogClickListener2
import com.bridato.syncdrive.android.ui.nab.util.MultiActionClickListener
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.stories.StoriesManagerProvider
import app.stories.StoryCallback

class StoryViewHelper(private val dialogFactory: DialogFactory, val storyActionProviderFactory: StoriesManagerProvider, private val placeholderHelper: AppLabelReplacer) {

    /**
     * Serves both the confirmed and the unconfirmed delete path; the exception is null on success.
     */
    private fun performDelete(activity: Activity, storyId: String, callback: (Boolean, Exception?) -> Unit) {
        val progressDialog = showProgressDialog(activity, R.string.file_action_deleting)
        storyActionProviderFactory.manager.fetchStory(storyId, object : StoryCallback {
            override fun onSuccess() {
                progressDialog.dismiss()
                callback(true, null)
            }

            override fun onError(e: Exception) {
                progressDialog.dismiss()
                callback(false, e)
            }
        })
    }

    fun deleteStory(activity: Activity, showMessage: Boolean, storyId: String, callback: (Boolean, Exception?) -> Unit) {
        // Without showMessage the delete starts at once, as the fragment does when a story is
        // empty after a delete task.
        if (showMessage) {
            showConfirmDialog(activity, R.string.title_delete_story, R.string.story_action_delete_details) { confirm ->
                if (confirm) {
                    performDelete(activity, storyId, callback)
                }
            }
        } else {
            performDelete(activity, storyId, callback)
        }
    }

    fun removeFromStory(activity: Activity, itemsToRemove: List<StoryItemDescription>, callback: (Boolean, Exception?) -> Unit) {
        // Removal always asks first; if the user declines, the callback is never called, so
        // callers get no result.
        showConfirmDialog(activity, R.string.title_remove_from_story, R.string.story_action_remove_details) { confirm ->
            if (confirm) {
                val progressDialog = showProgressDialog(activity, R.string.file_action_removing)
                storyActionProviderFactory.manager.fetchItems(itemsToRemove, object : StoryCallback {
                    override fun onSuccess() {
                        progressDialog.dismiss()
                        callback(true, null)
                    }

                    override fun onError(e: Exception) {
                        progressDialog.dismiss()
                        callback(false, e)
                    }
                })
            }
        }
    }

    /**
     * Both buttons share the confirm lambda through listeners built with the value 2. The details
     * text goes through the label replacer, while the title is a plain string resource. The owner
     * activity is set before the dialog is shown on the UI thread.
     */
    fun showConfirmDialog(activity: Activity, titleId: Int, detailsId: Int, confirm: (Boolean) -> Unit) {
        dialogFactory.buildAlertDialog(
            DialogDetails(
                activity,
                DialogDetails.MessageType.WARNING,
                activity.getString(titleId),
                placeholderHelper.getStringWithLabel(detailsId),
                activity.getString(R.string.yes),
                MultiActionClickListener(confirm, 2),
                activity.getString(R.string.no),
                DialogClickListener2(confirm, 2)
            )
        ).also { dialog ->
            dialog.ownerActivity = activity
        }.also { dialog ->
            dialogFactory.showOnUiThread(activity, dialog)
        }
    }

    /**
     * Returned already showing, so callers only need to dismiss it; no cancel listener is set
     * here, so the manager callbacks still run and dismiss it.
     */
    fun showProgressDialog(activity: Activity, textId: Int) = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(textId), null).apply {
        setCancelable(true)
        show()
    }
}
